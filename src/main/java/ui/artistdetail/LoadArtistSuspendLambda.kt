/*
 * Loads one artist into the view model's state. It marks loading and clears any error, fetches the
 * artist, and then loads cards with reset set to true. If no cards came back and recommendations
 * aren't already loading, it starts related artists in a separate coroutine.
 */
package ui.artistdetail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal suspend fun ArtistDetailViewModel.loadArtist() {
    _uiState.update { it.copy(isLoading = true, error = null) }
    try {
        val artist = repository.fetchArtistById(artistId)
        _uiState.update { it.copy(artist = artist) }
        loadCards(reset = true)
        val currentState = _uiState.value
        if (currentState.cards.isEmpty() && !currentState.isLoadingRelated) {
            viewModelScope.launch { loadRelatedArtists() }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // A failure in the fetch or in loadCards ends loading and stores a fixed message.
        _uiState.update { it.copy(isLoading = false, error = "無法載入偶像資料") }
    }
}
