/*
 * Debounces a search query held in Compose state. After a 300 ms pause it writes the settled text
 * into the view model's state and, when the text is not blank, runs a user search in the view
 * model's scope. Results or errors are applied only if the stored query still matches, so a
 * slower, older search cannot overwrite a newer one.
 */
package ui.friend

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DebouncedSearchAction(
    private val viewModel: FriendViewModel,
    private val queryState: MutableState<String>
) {
    suspend operator fun invoke() {
        // Wait a moment so that only the settled query is searched
        delay(300)
        val query = queryState.value
        // A query equal to the one already stored ends the call without searching again.
        if (query == viewModel.uiState.value.searchQuery) return

        viewModel._uiState.update { it.copy(searchQuery = query) }
        // A blank query clears the results and stops the spinner instead of calling the
        // repository.
        if (query.isBlank()) {
            viewModel._uiState.update { it.copy(isSearching = false, searchResults = emptyList()) }
            return
        }

        viewModel.viewModelScope.launch {
            viewModel._uiState.update { it.copy(isSearching = true) }
            viewModel.repository.searchUsers(query)
                .onSuccess { results ->
                    viewModel._uiState.update {
                        if (it.searchQuery != query) it
                        else it.copy(isSearching = false, searchResults = results, errorMessage = "")
                    }
                }
                .onFailure { error ->
                    Log.e(FriendViewModel.TAG, "Failed to search users", error)
                    viewModel._uiState.update {
                        if (it.searchQuery != query) it
                        else it.copy(isSearching = false, errorMessage = "搜尋失敗")
                    }
                }
        }
    }
}
