/*
 * Reloads the feed from scratch. It empties the list and resets pagination and trending state
 * before fetching, so existing items disappear while the request runs.
 */
package app.discussion

import android.util.Log

class RefreshFeedsLoader(
    private val viewModel: DiscussionFeedViewModel
) {
    suspend fun load() {
        val stateFlow = viewModel._uiState
        // canLoadMore is forced true here and recomputed from the fetched page.
        stateFlow.value = stateFlow.value.copy(
            discussionFeeds = emptyList(),
            isLoading = true,
            canLoadMore = true
        )
        viewModel.paginationDate = null
        viewModel.feedRepository.resetTrendingState()
        try {
            val loaded = viewModel.fetchFeeds(false)
            stateFlow.value = stateFlow.value.copy(
                discussionFeeds = loaded,
                isLoading = false,
                canLoadMore = loaded.isNotEmpty()
            )
            viewModel.updatePaginationDate(loaded)
        } catch (e: Exception) {
            Log.e("DiscussionFeedViewModel", "Error refreshing feeds", e)
            // On failure the list stays empty, because it was cleared before the fetch.
            stateFlow.value = stateFlow.value.copy(
                isLoading = false,
                errorMessage = "重新整理失敗"
            )
        }
    }
}
