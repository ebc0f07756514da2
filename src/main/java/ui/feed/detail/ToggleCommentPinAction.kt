package ui.feed.detail

import kotlinx.coroutines.flow.update

class ToggleCommentPinAction(private val viewModel: DiscussionActions, private val commentId: String?) {
    suspend operator fun invoke() {
        val state = viewModel.uiState
        try {
            val feedId = state.value.feed?.id ?: viewModel.feedId
            // Before the feed has loaded, the screen's feed id is used.
            val success = viewModel.commentRepository.toggleCommentPin(feedId, commentId)
            if (success) {
                // If the feed is still null, the copy yields null and the state keeps no feed. The
                // comment load reads the pin from currentFeed.
                state.update { currentState ->
                    currentState.copy(currentFeed = currentState.currentFeed?.copy(pinnedCommentId = commentId))
                }
                viewModel.loadComments()
            }
        } catch (e: Exception) {
            // Failures are only logged, and the state is left unchanged.
            android.util.Log.e("JournalDetailViewModel", "Error toggling comment pin", e)
        }
    }
}
