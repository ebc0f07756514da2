package ui.feed

import kotlinx.coroutines.delay

/**
 * Coroutine: Delay + reload data + update state
 */
internal suspend fun FeedViewModel.reloadFeeds() {
    // Waits 300 ms before the refresh starts.
    delay(300L)
    this.refreshFeeds()
    // Clears the notification only after the refresh has returned.
    uiState.value = uiState.value.copy(
        notificationType = null
    )
}
