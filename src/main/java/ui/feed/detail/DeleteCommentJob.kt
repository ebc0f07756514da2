/*
 * Deletes a comment optimistically. The comment is first dropped from the view model's state, then
 * the repository is asked to delete it. On success, the feed's comment count goes down and a
 * success message is set. A false result or any exception reloads the comments instead of putting
 * the removed entry back.
 */
package ui.feed.detail

import android.util.Log
import kotlinx.coroutines.flow.update

internal class DeleteCommentJob(
    private val viewModel: JournalDetailViewModel,
    private val commentId: String
) {
    suspend fun invoke() {
        try {
            // Remove the comment locally before deleting it on the server
            viewModel.uiState.update { current ->
                current.copy(
                    comments = current.comments.filter { it.id != commentId }
                )
            }
            val success = viewModel.commentRepository.deleteComment(commentId)
            if (success) {
                viewModel.uiState.update { current ->
                    val feed = current.currentFeed
                    val newFeed = feed?.let { f ->
                        val count = f.commentCount - 1L
                        // The count is clamped at zero, so a feed whose commentCount is already 0
                        // stays at 0 instead of going to -1.
                        f.copy(commentCount = if (count < 0L) 0L else count)
                    }
                    current.copy(
                        currentFeed = newFeed,
                        deleteSuccessMessage = "\u7559\u8a00\u5df2\u522a\u9664"
                    )
                }
            } else {
                viewModel.loadComments()
            }
        } catch (e: Exception) {
            Log.e("JournalDetailViewModel", "Error deleting comment", e)
            viewModel.loadComments()
        }
    }
}
