/*
 * Toggles one card type in the selected filter set, then reloads cards from the first page;
 * isApplyingFilters stays true until that reload finishes.
 */
package ui.artistdetail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal fun ArtistDetailViewModel.toggleItemSelection(item: String) {
    viewModelScope.launch {
        _uiState.update { state ->
            val newSet = state.selectedCardTypes.toMutableSet()
            if (item in newSet) newSet.remove(item) else newSet.add(item)
            state.copy(isApplyingFilters = true, currentCardPage = 0, hasMoreCards = true, selectedCardTypes = newSet)
        }
        // Runs after the update, so the reload reads the new set.
        loadCards(reset = true)
        _uiState.update { it.copy(isApplyingFilters = false) }
    }
}
