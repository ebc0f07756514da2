package ui.feed.detail

import kotlinx.coroutines.flow.update

class ToggleCommentPinAction(private val viewModel: JournalDetailViewModel, private val commentId: String) {
    suspend operator fun invoke() {
        val state = viewModel.uiState
        try {
            val feedId = state.value.feed?.id ?: viewModel.defaultFeedId
            // Before the feed has loaded, defaultFeedId is used.
            val success = viewModel.commentRepository.toggleCommentPin(feedId, commentId)
            if (success) {
                // If feed is still null, the copy yields null and the state keeps no feed.
                state.update { currentState ->
                    currentState.copy(feed = currentState.feed?.copy(pinnedCommentId = commentId))
                }
                viewModel.loadComments()
            }
        } catch (e: Exception) {
            // Failures are only logged, and the state is left unchanged.
            android.util.Log.e("JournalDetailViewModel", "Error toggling comment pin", e)
        }
    }
}
