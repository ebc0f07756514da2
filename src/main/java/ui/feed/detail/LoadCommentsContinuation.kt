/*
 * Loads comments for the journal detail screen: it flags the shared state as loading, fetches
 * comments for the current feed with its pinned comment, maps them into the journal list, and
 * clears loading whether the load succeeds or fails.
 */
package ui.feed.detail

import android.util.Log
import kotlinx.coroutines.flow.update

class LoadCommentsContinuation(private val viewModel: JournalDetailViewModel) {
    suspend operator fun invoke() {
        val _state = viewModel.uiState
        try {
            _state.update { it.copy(isLoading = true) }
            val discussion = _state.value.currentFeed
            // With no current feed, the view model's fallbackFeedId is used and the pinned comment
            // id is null.
            val discussionId = discussion?.id ?: viewModel.feedId
            val data = viewModel.commentRepository.loadComments(
                feedId = discussionId,
                pinnedCommentId = _state.value.currentFeed?.pinnedCommentId
            )
            val comments = viewModel.mapComments(data)
            _state.update { it.copy(isLoading = false, comments = comments) }
        } catch (e: Exception) {
            Log.e("JournalDetailViewModel", "Error loading comments", e)
            _state.update { it.copy(isLoading = false, error = "無法載入留言") }
        }
    }
}
