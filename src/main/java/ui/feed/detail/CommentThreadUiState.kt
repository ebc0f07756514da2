/*
 * Holds the UI state for a comment thread, with its replies, busy flags, error, selected comment
 * image and sort order; the defaults describe an empty, idle thread sorted newest first.
 */
package ui.feed.detail

import com.zalrivel.zalrivel.domain.model.Comment
import com.zalrivel.zalrivel.domain.model.CommentSortOrder

data class CommentThreadUiState(
    val replies: List<Comment> = emptyList(),
    val isLoading: Boolean = false,
    val isPostingReply: Boolean = false,
    val error: String? = null,
    val selectedCommentImage: String? = null,
    val isUploadingCommentImage: Boolean = false,
    val isPostingComment: Boolean = false,
    val sortOrder: CommentSortOrder = CommentSortOrder.NEWEST
)
