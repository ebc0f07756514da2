/*
 * Waits for a state that is not loading (any state when isUnblocking), then refreshes the profile
 * unless unblocking.
 */
package ui.settings

import kotlinx.coroutines.flow.first

private suspend fun BlockedUsersCollector(viewModel: AccountDeletionViewModel, isUnblocking: Boolean) {
        viewModel.uiState.first { uiState -> isUnblocking || !uiState.isLoading }
        if (!isUnblocking) viewModel.refreshProfile()
    }
