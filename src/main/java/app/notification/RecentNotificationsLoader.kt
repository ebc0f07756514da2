/*
 * Loads the recent notifications into the shared state, setting isLoading and clearing any earlier
 * error before it waits on the repository.
 */
package app.notification

import kotlinx.coroutines.flow.update

internal suspend fun loadRecentNotifications(viewModel: NotificationActions) {
    viewModel._uiState.update { state -> state.copy(isLoading = true, errorMessage = null) }
    val result = viewModel.repository.fetchRecentNotifications()
    // Success resets showingMore, so the list is capped at ten again and the show-more button
    // returns; failure keeps the old items.
    result.onSuccess { items ->
        viewModel._uiState.update { state -> state.copy(notifications = items, isLoading = false, showingMore = false, hasInitiallyLoaded = true) }
    }.onFailure { error ->
        viewModel._uiState.update { state ->
            state.copy(isLoading = false, errorMessage = "載入通知失敗: ${error.message}")
        }
    }
}
