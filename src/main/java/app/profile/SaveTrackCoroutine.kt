/*
 * Sets a music track as the user's representative item by copying the current profile with the
 * track's display text and identifiers. The copy is shown at once, then saved through the
 * repository; the server's copy replaces it when one comes back, and an exception restores the old
 * profile. Nothing happens when no profile is loaded.
 */
package app.profile

import android.util.Log
import com.zalrivel.zalrivel.data.repository.updateUserProfile as updateUserProfileOrNull

suspend fun saveTrackCoroutine(viewModel: JournalTabViewModel, track: MusicTrack) {
    val state = viewModel.uiState
    val currentProfile = state.value.userProfile ?: return

    val displayText = "${track.title} - ${track.artist}"
    val spotifyUri = "spotify:track:${track.id}"

    val updatedProfile = currentProfile.copy(
        music = displayText,
        musicProviderType = "spotify",
        musicProviderUri = spotifyUri,
        musicTrackName = track.title,
        musicArtistName = track.artist,
        musicProviderTrackId = track.id,
        musicExternalUrl = track.spotifyUrl,
        musicThumbnailUrl = track.artworkUrl
    )

    // Optimistic update
    state.value = state.value.copy(userProfile = updatedProfile)

    // Save to backend
    try {
        val savedProfile = viewModel.profileRepository.updateUserProfileOrNull(updatedProfile)
        // A null reply keeps the optimistic copy on screen, since only an exception rolls it back.
        if (savedProfile != null) {
            state.value = state.value.copy(userProfile = savedProfile)
        }
    } catch (e: Exception) {
        Log.e("ProfileViewModel", "Error updating representative song", e)
        state.value = state.value.copy(userProfile = currentProfile)
    }
}
