package ui.feed.detail

import com.zalrivel.zalrivel.domain.model.Comment
import com.zalrivel.zalrivel.domain.model.CommentSortOrder
import com.zalrivel.zalrivel.domain.model.Feed

/**
 * Kapsalt alle UI-relaterte data
 */
data class JournalDetailUiState(
    val currentFeed: Feed? = null,
    val journalList: List<Feed> = emptyList(),
    val currentIndex: Int = 0,
    val comments: List<Comment> = emptyList(),
    val recommendedJournals: List<Feed> = emptyList(),
    val isLoading: Boolean = false,
    val isLoadingComments: Boolean = false,
    val isLoadingRecommendations: Boolean = false,
    val isFeedLiked: Boolean = false,
    val replyingTo: Comment? = null,
    val replyingToUsername: String? = null,
    val error: String? = null,
    val showNavigationButtons: Boolean = true,
    val pinnedCommentId: String? = null,
    val currentUserId: String? = null,
    val sortOrder: CommentSortOrder = CommentSortOrder.MOST_LIKED,
    val selectedCommentImage: String? = null,
    val isUploadingCommentImage: Boolean = false,
    val isPostingComment: Boolean = false,
    val deleteSuccessMessage: String? = null
)
