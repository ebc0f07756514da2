/*
 * Flips one card type in the filter set, then reloads from the first page. isApplyingFilters stays
 * true until that reload finishes.
 */
package app.seriesdetail

import kotlinx.coroutines.flow.update

// Toggles a card type filter and reloads the cards from the first page
internal suspend fun DiscussionThreadViewModel.EditMessageAction(filterValue: String) {
    while (true) {
        val currentState = state.value
        val types = currentState.selectedCardTypes.toMutableSet()
        if (!types.remove(filterValue)) types.add(filterValue)
        val updated = currentState.copy(
            isApplyingFilters = true,
            currentCardPage = 0,
            hasMoreCards = true,
            selectedCardTypes = types
        )
        // Retries if state changed after it was read, so a concurrent update is not overwritten.
        if (state.compareAndSet(currentState, updated)) break
    }
    loadCards(reset = true)
    state.update { it.copy(isApplyingFilters = false) }
}
