/*
 * Posts a comment, optionally with an image, to the feed on screen. Any image is uploaded first
 * and its returned URI is attached. On success the reply target and selected image are cleared,
 * the comment count rises by one and the comments are reloaded.
 */
package ui.feed.detail

import android.content.Context
import kotlinx.coroutines.flow.update

class PostCommentWithMediaAction(
    private val viewModel: JournalDetailViewModel,
    private val mediaUri: String?,
    private val context: Context?,
    private val content: String,
    private val parentId: String?
) {
    suspend operator fun invoke() {
        val state = viewModel.uiState
        try {
            state.update { it.copy(isPostingComment = true) }
            val feedId = state.value.currentFeed?.id ?: viewModel.feedId

            var finalMediaUri: String? = null

            // Upload image if provided
            if (mediaUri != null && context != null) {
                state.update { it.copy(isUploadingCommentImage = true) }
                finalMediaUri = viewModel.uploadCommentImage(context, mediaUri)
            }

            val newComment = viewModel.commentRepository.postComment(feedId, content, parentId, finalMediaUri)
            if (newComment != null) {
                // The count is raised locally, and with no currentFeed the copy stays null.
                state.update { it.copy(currentFeed = it.currentFeed?.copy(commentCount = it.currentFeed.commentCount + 1), replyingTo = null, replyingToUsername = null, selectedCommentImage = null) }
                viewModel.loadComments()
                android.util.Log.d("JournalDetailViewModel", "Comment posted successfully with media: $finalMediaUri")
            } else {
                state.update { it.copy(error = "發布評論失敗") }
            }
        } catch (e: Exception) {
            android.util.Log.e("JournalDetailViewModel", "Error posting comment with media", e)
            state.update {
                it.copy(error = "發布評論時發生錯誤：${e.message}")
            }
        } finally {
            // Runs on every path, so neither busy flag stays set.
            state.update { it.copy(isUploadingCommentImage = false, isPostingComment = false) }
        }
    }
}
