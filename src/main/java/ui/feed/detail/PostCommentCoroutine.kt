/*
 * Posts a comment, uploading an optional image first, and drives the posting and uploading flags
 * in UI state. The image is uploaded only when both a URI and a context are given, and its URL is
 * sent with the comment. On success the feed's comment count rises, the reply target and selected image are cleared and comments
 * reload; a null result or an exception sets an error message instead.
 */
package ui.feed.detail

import android.content.Context
import android.util.Log
import kotlinx.coroutines.flow.update

internal class PostCommentCoroutine(
    private val actions: DiscussionActions,
    private val imageUri: String?,
    private val context: Context?,
    private val content: String?,
    private val parentId: String?,
) {
    suspend fun run() {
        try {
            actions._uiState.update { it.copy(isPostingComment = true) }
            
            val feedId = actions.feedId
            
            // Upload image if provided
            var uploadedImageUrl: String? = null
            if (imageUri != null && context != null) {
                actions._uiState.update { it.copy(isUploadingCommentImage = true) }
                // If the upload throws, postComment is never called; the catch sets the error and
                // finally clears both flags.
                uploadedImageUrl = actions.uploadCommentImage(context, imageUri)
            }
            
            val comment = actions.commentRepository.postComment(
                feedId = feedId,
                content = content.orEmpty(),
                replyToCommentId = parentId,
                mediaUrl = uploadedImageUrl
            )

            // A null result leaves the reply target and selected image as they were and only sets
            // the error.
            if (comment != null) {
                actions._uiState.update {
                    it.copy(
                        currentFeed = it.currentFeed?.copy(commentCount = it.currentFeed.commentCount + 1),
                        replyingTo = null,
                        replyingToUsername = null,
                        selectedCommentImage = null
                    )
                }
                actions.loadComments()
                Log.d("DiscussionDetailViewModel", "Comment posted successfully with media: $uploadedImageUrl")
            } else {
                actions._uiState.update {
                    it.copy(error = "發布評論失敗")
                }
            }
        } catch (e: Exception) {
            Log.e("DiscussionDetailViewModel", "Error posting comment with media", e)
            actions._uiState.update {
                it.copy(error = "發布評論時發生錯誤：${e.message}")
            }
        } finally {
            // Runs on every path, including exceptions, so neither flag stays true after the call
            // ends.
            actions._uiState.update {
                it.copy(
                    isUploadingCommentImage = false,
                    isPostingComment = false
                )
            }
        }
    }
}
