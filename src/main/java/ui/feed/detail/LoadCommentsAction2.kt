/*
 * Loads the discussion's comments into UI state. The loading flag is set around the repository
 * call, and the results pass through mapComments before they are stored. A failure clears the
 * loading flag and sets an error message instead.
 */
package ui.feed.detail

import android.util.Log
import kotlinx.coroutines.flow.update

internal class LoadCommentsAction2(private val viewModel: DiscussionActions) {
    suspend operator fun invoke() {
        viewModel.run {
            try {
                _uiState.update { it.copy(isLoading = true) }
                // The pinned comment id comes from the feed already in state. It is null if the
                // feed hasn't loaded yet, so feed data should be loaded first when pinning
                // matters.
                val comments = commentRepository.loadComments(
                    discussionId,
                    _uiState.value.currentFeed?.pinnedCommentId
                )
                val mappedComments = mapComments(comments)
                _uiState.update { it.copy(comments = mappedComments, isLoading = false) }
            } catch (e: Exception) {
                Log.e("DiscussionDetailViewModel", "Error loading comments", e)
                _uiState.update { it.copy(isLoading = false, error = "無法載入留言") }
            }
        }
    }
}
