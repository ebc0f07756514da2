/*
 * Flips one artist id in the filter set, then reloads from the first page. isApplyingFilters stays
 * true until that reload finishes.
 */
package app.seriesdetail

import kotlinx.coroutines.flow.update

// Toggles an artist filter and reloads the cards from the first page
internal suspend fun DiscussionThreadViewModel.SendMessageAction(filterValue: String) {
    while (true) {
        val currentState = state.value
        val artists = currentState.selectedArtistIds.toMutableSet()
        if (!artists.remove(filterValue)) artists.add(filterValue)
        val updated = currentState.copy(
            isApplyingFilters = true,
            currentCardPage = 0,
            hasMoreCards = true,
            selectedArtistIds = artists
        )
        // Retries if state changed after it was read, so a concurrent update is not overwritten.
        if (state.compareAndSet(currentState, updated)) break
    }
    loadCards(reset = true)
    state.update { it.copy(isApplyingFilters = false) }
}
