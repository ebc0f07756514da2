/*
 * Runs the first journal load. It marks the state as loading, waits briefly for group data, resets
 * journal pagination, fetches, and publishes the result. On failure it clears loading and sets an
 * error message.
 */
package app.discussion

import android.util.Log
import kotlinx.coroutines.CancellationException

internal suspend fun JournalFeedViewModel.initialLoad() {
        // Set loading state
        _uiState.value = _uiState.value.copy(isRefreshing = true)

        // Wait for groups to load (max 2 seconds) to ensure Feed Filter is ready
        if (feedSource.groupsFlow.value.isLoading) {
            Log.d("JournalFeedViewModel", "Waiting for groups to load before fetching journal feeds...")
            var waitTime = 0
            // This polls every 100 ms for at most 2000 ms, which is 20 checks. After that it
            // continues even if the groups are still loading.
            while (feedSource.groupsFlow.value.isLoading && waitTime < 2000) {
                kotlinx.coroutines.delay(100)
                waitTime += 100
            }
        }

        try {
            // Ensure pagination is reset for initial load
            feedRepository.resetPaginationForType("journal")

            val newFeeds = fetchFeedsPage(false)
            // Store all fetched feeds for client-side pagination
            feeds = newFeeds

            // Display all feeds immediately
            displayedFeeds = newFeeds
            // canLoadMore needs at least 18 results, so a first batch of 17 already marks the end.
            _uiState.value = _uiState.value.copy(
                feeds = newFeeds,
                isRefreshing = false,
                canLoadMore = newFeeds.size >= 18
            )

            Log.d("JournalFeedViewModel", "Loaded ${newFeeds.size} initial journal feeds")

        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("JournalFeedViewModel", "Error loading initial journal feeds", e)
            _uiState.value = _uiState.value.copy(
                isRefreshing = false,
                errorMessage = "載入失敗"
            )
        }
    }
