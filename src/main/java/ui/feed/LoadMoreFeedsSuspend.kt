/*
 * Appends the next page of the selected tab's feeds to the UI state, skipping overlapping loads
 * and items already shown. It flips isLoadingMore on, fetches from the current cursor, merges only
 * unseen items into the state as it stands after the fetch (a refresh may have ended meanwhile),
 * then caches likes for them. A load-more queued meanwhile is
 * replayed afterwards in viewModelScope.
 */
package ui.feed

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun FeedViewModel.loadMoreFeedsSuspend() {
    val state = uiState.value
    // Returns early while a load runs or paging has ended, so only one request is in flight.
    if (state.isLoadingMore || !state.canLoadMore) return
    val cursor = state.currentCursor
    Log.d("FeedViewModel", "performLoadMore starting - currentCursor=$cursor")
    uiState.value = state.copy(isLoadingMore = true)
    lastLoadTime = System.currentTimeMillis()
    try {
        val newFeeds = loadFeedsForCurrentTab(cursor)
        Log.d("FeedViewModel", "performLoadMore received ${newFeeds.size} feeds")
        if (newFeeds.isNotEmpty()) {
            // Drop feeds that are already in the list
            val currentIds = uiState.value.feedItems.map { it.id }.toSet()
            val uniqueNewFeeds = newFeeds.filter { it.id !in currentIds }
            if (uniqueNewFeeds.isNotEmpty()) {
                val updated = uiState.value.feedItems + uniqueNewFeeds
                // The cursor becomes the merged size, e.g. 20 shown plus 5 new gives 25.
                uiState.value = uiState.value.copy(feedItems = updated, isLoadingMore = false, canLoadMore = shouldPrefetch(newFeeds.size), currentCursor = updated.size)
                cacheFeedLikes(uniqueNewFeeds)
            } else {
                uiState.value = uiState.value.copy(isLoadingMore = false, canLoadMore = shouldPrefetch(newFeeds.size))
            }
        } else {
            uiState.value = uiState.value.copy(isLoadingMore = false, canLoadMore = false)
        }
        // Run a load-more request that was queued while this one was in progress
        if (loadMoreQueued && uiState.value.canLoadMore) {
            loadMoreQueued = false
            loadMoreJob = viewModelScope.launch { loadMoreFeeds() }
        }
    } catch (e: Exception) {
        Log.e("FeedViewModel", "Error loading more feeds", e)
        uiState.value = uiState.value.copy(isLoadingMore = false, errorMessage = "載入更多失敗")
    }
}
