/*
 * Replaces the list with the repository's thirty-day notifications and sets isLoadingMore while
 * waiting, which makes the button show a spinner.
 */
package app.notification

import kotlinx.coroutines.flow.update

internal suspend fun loadThirtyDaysNotifications(viewModel: NotificationActions) {
    viewModel._uiState.update { state -> state.copy(isLoadingMore = true) }
    val result = viewModel.repository.fetchNotificationsLastThirtyDays()
    // On failure showingMore stays false, so the button comes back for another try, and the
    // existing items remain.
    result.onSuccess { items ->
        viewModel._uiState.update { state ->
            state.copy(notifications = items, isLoadingMore = false, showingMore = true)
        }
    }.onFailure { error ->
        viewModel._uiState.update { state ->
            state.copy(isLoadingMore = false, errorMessage = "載入更多通知失敗: ${error.message}")
        }
    }
}
