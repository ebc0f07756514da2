/*
 * Fetches the feed for viewModel.feedId and writes the result straight into the view model's UI
 * state. On success the feed is processed, loading is cleared, and only then are comments
 * requested. A missing feed or any thrown exception clears loading and sets an error message
 * instead.
 */
package ui.feed.detail

import kotlinx.coroutines.flow.update

internal class LoadFeedCoroutine(
    private val viewModel: JournalDetailViewModel
) {
    suspend operator fun invoke() {
        android.util.Log.w("JournalDetailViewModel", "Loading feed by ID: ${viewModel.feedId}")

        try {
            val feed = viewModel.feedRepository.getFeedById(viewModel.feedId)
            if (feed != null) {
                android.util.Log.d("JournalDetailViewModel", "Successfully loaded feed from repository: ${feed.type}")
                viewModel.processFeedData(feed)
                // Loading is cleared only after processFeedData has run, so the screen never shows
                // the loaded state with unprocessed data.
                viewModel.uiState.update { it.copy(isLoading = false) }
                // Comments are fetched only after a feed was found; both failure paths skip this
                // call.
                viewModel.loadComments()
            } else {
                android.util.Log.e("JournalDetailViewModel", "Feed not found in repository: ${viewModel.feedId}")
                // Feed不存在，設置載入狀態為false並顯示錯誤
                viewModel.uiState.update {
                    it.copy(
                        isLoading = false,
                        error = "無法載入內容"
                    )
                }
            }
        } catch (e: Exception) {
            android.util.Log.e("JournalDetailViewModel", "Error loading feed from repository", e)
            // 發生錯誤時，設置載入狀態為false並顯示錯誤
            viewModel.uiState.update {
                it.copy(
                    isLoading = false,
                    error = "載入失敗"
                )
            }
        }
    }
}
