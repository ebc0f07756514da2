/*
 * Deletes one comment optimistically, working through the members of the DiscussionActions it
 * receives. The comment is removed from the local list before the repository call. If the remote
 * delete reports failure or throws, reloadDiscussion restores the true state. If it succeeds, the
 * feed's comment count is lowered and a success message is set.
 */
package ui.feed.detail

import android.util.Log
import kotlinx.coroutines.flow.update

internal class DeleteCommentAction(
    private val viewModel: DiscussionActions,
    private val commentId: String
) {
    suspend operator fun invoke() {
        viewModel.run {
            try {
                // 本地刪除
                _uiState.update {
                    it.copy(
                        comments = it.comments.filter { comment -> comment.id != commentId }
                    )
                }

                // 遠端刪除
                val success = commentRepository.deleteComment(commentId)
                if (!success) {
                    // The comment is already gone locally, so a failed delete reloads everything
                    // rather than trying to reinsert it.
                    reloadDiscussion()
                } else {
                    _uiState.update {
                        it.copy(
                            currentFeed = it.currentFeed?.copy(
                                commentCount = (it.currentFeed.commentCount - 1).coerceAtLeast(0)
                            ),
                            deleteSuccessMessage = "留言已刪除"
                        )
                    }
                }
            } catch (e: Exception) {
                Log.e("DiscussionDetailViewModel", "Error deleting comment", e)
                // An exception from either step is handled like a failed delete, so the local list
                // is rebuilt from the source.
                reloadDiscussion()
            }
        }
    }
}
