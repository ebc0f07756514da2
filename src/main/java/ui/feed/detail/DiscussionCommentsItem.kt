/*
 * Renders the comments block of a discussion detail list: a spacer, then CommentSection built from
 * the shared UI state. Profile and reply clicks go to the NavController, while likes, sort changes
 * and deletions go to the DiscussionActions object. A reply click first stores the comment in
 * CommentThreadHolder and then navigates by the comment's id.
 */
package ui.feed.detail

import android.util.Log
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.comments.CommentThreadHolder
import app.spacing.VerticalSpacer
import app.ui.components.CommentSection

private class DiscussionCommentsItem(
    private val viewModel: DiscussionActions,
    private val navigator: NavController,
    private val state: State<DiscussionDetailUiState>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        VerticalSpacer(8, Modifier)
        CommentSection(
            comments = state.value.comments,
            isLoading = state.value.isLoadingComments,
            onUserClick = { userId -> navigator.navigate("other_profile/$userId") },
            onReplyClick = { comment ->
                CommentThreadHolder.comment = comment
                navigator.navigate("comment_thread/${comment.id}")
            },
            onLikeClick = { comment -> viewModel.toggleCommentLike(comment) },
            onSortOrderChange = { order -> viewModel.setSortOrder(order) },
            isOwnFeed = viewModel.detailState.value.feed?.let { feed ->
                val currentUserId = try {
                    // Reading the current user id is guarded, so any exception is logged and
                    // treated as no user. The ownership check then falls back to false instead of
                    // breaking composition.
                    viewModel.detailState.value.currentUserId
                } catch (e: Exception) {
                    Log.e("DiscussionDetailViewModel", "Error getting current user ID", e)
                    null
                }
                // A null id never matches, so isOwnFeed is true only when a feed is loaded, an id
                // is read, and it equals the feed's userId.
                if (currentUserId != null) feed.userId == currentUserId else false
            } ?: false,
            sortOrder = state.value.sortOrder,
            onDeleteClick = { comment -> viewModel.setCommentToDelete(comment) }
        )
    }
}
