/*
 * Starts a profile load for the given query, unless that query is already current and a profile
 * has been loaded.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SetQueryAndLoad(
    val viewModel: OtherProfileViewModel,
    val query: String
) {
    fun invoke() {
        // Reload only when the query changed or no profile has been loaded yet
        if (viewModel.currentUserId != query || viewModel._uiState.value.userProfile == null) {
            viewModel.currentUserId = query
            // The load runs asynchronously in viewModelScope, so invoke returns before loading
            // finishes.
            viewModel.viewModelScope.launch { loadProfile(viewModel, query) }
        }
    }
}
