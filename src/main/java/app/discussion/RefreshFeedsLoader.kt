package app.discussion

import android.util.Log

class RefreshFeedsLoader(
    private val viewModel: DiscussionFeedViewModel
) {
    suspend fun load() {
        val stateFlow = viewModel._state
        // Old feeds are cleared up front, so the list stays empty while loading and after a
        // failure.
        stateFlow.value = stateFlow.value.copy(
            discussionFeeds = emptyList(),
            isLoading = true,
            canLoadMore = true
        )
        // These resets run outside the try, so their exceptions never become an errorMessage.
        viewModel.nextCursor = null
        viewModel.trendingRepository.resetTrendingState()
        try {
            val loaded = viewModel.loadFeeds(append = false)
            stateFlow.value = stateFlow.value.copy(
                discussionFeeds = loaded,
                isLoading = false,
                canLoadMore = loaded.isNotEmpty()
            )
            viewModel.applyFeeds(loaded)
        } catch (e: Exception) {
            Log.e("DiscussionFeedViewModel", "Error refreshing feeds", e)
            stateFlow.value = stateFlow.value.copy(
                isLoading = false,
                errorMessage = "重新整理失敗"
            )
        }
    }
}
