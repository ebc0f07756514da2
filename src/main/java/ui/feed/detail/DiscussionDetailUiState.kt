/*
 * Holds one immutable snapshot of what the discussion detail screen shows: the feed, its comments,
 * recommendations, loading flags, reply target, sort order and transient messages.
 */
package ui.feed.detail

import com.zalrivel.zalrivel.domain.model.Comment
import com.zalrivel.zalrivel.domain.model.CommentSortOrder
import com.zalrivel.zalrivel.domain.model.Feed

/**
 * Defaults describe the first frame: all three loading flags start true, there is no feed or
 * comment yet, and comments sort newest first.
 */
data class DiscussionDetailUiState(
    val feed: Feed? = null,
    val currentFeed: Feed? = null,
    val comments: List<Comment> = emptyList(),
    val recommendedDiscussions: List<Feed> = emptyList(),
    val isLoading: Boolean = true,
    val isLoadingComments: Boolean = true,
    val isLoadingRecommendations: Boolean = true,
    val isFeedLiked: Boolean = false,
    val replyingTo: Comment? = null,
    val replyingToUsername: String? = null,
    val sortOrder: CommentSortOrder = CommentSortOrder.NEWEST,
    val error: String? = null,
    val pinnedCommentId: String? = null,
    val currentUserId: String? = null,
    val selectedCommentImage: String? = null,
    val isUploadingCommentImage: Boolean = false,
    val isPostingComment: Boolean = false,
    val deleteSuccessMessage: String? = null
)
