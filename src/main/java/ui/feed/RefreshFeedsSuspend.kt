/*
 * Reloads the selected tab from the start: it resets repository pagination, drops any queued or
 * running load-more and marks the state refreshing; a refresh asked for meanwhile runs after it.
 */
package ui.feed

import android.util.Log

internal suspend fun FeedViewModel.refreshFeedsSuspend() {
    val tab = uiState.value.selectedTab
    feedRepository.resetPaginationForType(tab.feedType)
    lastLoadTime = 0L
    loadMoreQueued = false
    loadMoreJob?.cancel()
    uiState.value = uiState.value.copy(isRefreshing = true, isLoadingMore = false, errorMessage = null)
    try {
        if (uiState.value.selectedTab == FeedTab.RECOMMENDED) {
            loadNews()
        }
        val newFeeds = loadFeedsForCurrentTab(0)
        // Replaces rather than appends the list, and sets the cursor to its size so the next
        // load-more continues after it.
        uiState.value = uiState.value.copy(feedItems = newFeeds, isRefreshing = false, canLoadMore = shouldPrefetch(newFeeds.size), currentCursor = newFeeds.size)
        cacheFeedLikes(newFeeds)
    } catch (e: Exception) {
        Log.e("FeedViewModel", "Error refreshing feeds", e)
        uiState.value = uiState.value.copy(isRefreshing = false, errorMessage = "重新整理失敗")
    }
    if (hasPendingRefresh) {
        hasPendingRefresh = false
        refreshFeedsSuspend()
    }
}
