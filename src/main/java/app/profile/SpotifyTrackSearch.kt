/*
 * Waits 500 ms as a debounce, then searches Spotify for up to 30 tracks and writes the loading,
 * error and result states the caller passes in. Cancellation during the wait or the request ends
 * the function quietly.
 */
package app.profile

import androidx.compose.runtime.MutableState
import com.zalrivel.zalrivel.data.remote.SpotifyApiService
import com.zalrivel.zalrivel.data.remote.SpotifyTrack
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.searchSpotifyTracks(
    query: String,
    isLoadingTracks: MutableState<Boolean>,
    spotifyError: MutableState<String?>,
    spotifyResults: MutableState<List<SpotifyTrack>>
) {
    try {
        delay(500) // debounce
        isLoadingTracks.value = true
        spotifyError.value = null
        try {
            val results = SpotifyApiService.searchTracks(query, limit = 30)
            spotifyResults.value = results
        } catch (e: Exception) {
            if (isActive) {
                // The error text is chosen from the exception message: "401" gives the
                // authentication message, "network" in any case gives the connection message, and
                // anything else gives the generic message.
                spotifyError.value = when {
                    e.message?.contains("401") == true -> "Spotify 認證失敗，請稍後再試"
                    e.message?.contains("network", ignoreCase = true) == true -> "網路連接失敗"
                    else -> "搜尋失敗，請稍後再試"
                }
                spotifyResults.value = emptyList()
            }
        } finally {
            // Checking the receiver scope's isActive means a cancelled search leaves the loading
            // flag untouched.
            if (isActive) {
                isLoadingTracks.value = false
            }
        }
    } catch (e: CancellationException) {
        // cancellation ends the search silently
    }
}
