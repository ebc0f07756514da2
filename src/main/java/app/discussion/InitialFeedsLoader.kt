/*
 * Performs the first feed load: it marks the UI as loading, clears trending and pagination state,
 * fetches, then publishes either the feeds or an error message.
 */
package app.discussion

import android.util.Log

class InitialFeedsLoader(
    private val viewModel: DiscussionFeedViewModel
) {
    suspend fun load() {
        val stateFlow = viewModel._uiState
        stateFlow.value = stateFlow.value.copy(isLoading = true)
        try {
            viewModel.feedRepository.resetTrendingState()
            viewModel.paginationDate = null
            val loaded = viewModel.fetchFeeds(false)
            // canLoadMore stays true only when this page returned items, so an empty first page
            // ends pagination.
            stateFlow.value = stateFlow.value.copy(
                discussionFeeds = loaded,
                isLoading = false,
                canLoadMore = loaded.isNotEmpty()
            )
            viewModel.updatePaginationDate(loaded)
        } catch (e: Exception) {
            Log.e("DiscussionFeedViewModel", "Error loading initial feeds", e)
            // On failure, the feeds already in the state are kept.
            stateFlow.value = stateFlow.value.copy(
                isLoading = false,
                errorMessage = "載入失敗"
            )
        }
    }
}
