/*
 * Lazy-list item that draws a comment skeleton, then the journal's comment section. The section
 * gets its comments, loading flag and sort order from uiState. Sort and reply events go to
 * DiscussionActions, while like, delete and image selection go to JournalDetailViewModel. Journal
 * ownership is recomputed on every composition.
 */
package ui.feed.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.components.CommentSection
import ui.feed.detail.DiscussionActions
import app.ui.components.CommentSkeleton

class SettingsRowItem(
    private val viewModel: JournalDetailViewModel,
    private val navigator: DiscussionActions,
    private val uiState: State<JournalDetailState>,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(p0: LazyItemScope) {
        /**
         * FOR JOURNAL COMMENTS
         */
        CommentSkeleton(8, Modifier)
        CommentSection(
            comments = uiState.value.comments,
            isLoading = uiState.value.isLoadingComments,
            onSortChanged = { order -> navigator.onSortChanged(order) },
            onReply = { parentId -> navigator.onReply(parentId) },
            onLike = { commentId -> viewModel.onLike(commentId) },
            onDelete = { commentId -> viewModel.onDelete(commentId) },
            isJournalOwner = run {
                // Ownership reads the view model's own uiState, not the State passed to this
                // class. It is false when no feed is loaded or no user id is available, and a
                // failing read is logged and treated as null. It is true only on an exact match,
                // e.g. feed.userId "u7" and currentUserId "u7".
                val feed = viewModel.uiState.value.currentFeed
                var isOwner = false
                if (feed != null) {
                    val currentUserId = try {
                        viewModel.uiState.value.currentUserId
                    } catch (e: Exception) {
                        android.util.Log.e("JournalDetailViewModel", "Error getting current user ID", e)
                        null
                    }
                    if (currentUserId != null) {
                        isOwner = feed.userId == currentUserId
                    }
                }
                isOwner
            },
            sortOrder = uiState.value.sortOrder,
            onImageSelected = { uri -> viewModel.onImage(uri) },
        )
    }

}
