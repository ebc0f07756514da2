/*
 * Sends one kind of comment-thread event to CommentThreadController. The kind is fixed by
 * callbackKind at construction: 0 stores a picked image URI, 1 deletes a comment, 2 retries a
 * comment, and any other value applies a sort order.
 */
package ui.feed.detail

import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.domain.model.CommentSortOrder
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DetailCallbacks(
    private val viewModel: CommentThreadController,
    private val callbackKind: Int
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (callbackKind) {
            // Image picked for a new comment
            0 -> {
                val uri = it as Uri?
                if (uri != null) {
                    viewModel.state.update { current ->
                        current.copy(selectedCommentImage = uri.toString())
                    }
                    Log.d("DiscussionDetailScreen", "Selected image for comment: $uri")
                }
            }
            1 -> {
                // An argument that is not a String, null included, fails the cast. Deletion runs
                // as a coroutine in the controller's viewModelScope, so invoke returns before it
                // completes.
                val commentId = it as String
                viewModel.viewModelScope.launch { viewModel.deleteComment(commentId) }
            }
            2 -> {
                val commentId = it as String
                viewModel.viewModelScope.launch { viewModel.retryComment(commentId) }
            }
            // Sort order changed: store it, then re-sort the comments
            else -> {
                val order = it as CommentSortOrder
                val state = viewModel.state
                // Comments are re-sorted only when the order actually changes. The new order is
                // stored first, then the comments currently in state are sorted and written back
                // in a second update.
                if (state.value.sortOrder != order) {
                    state.update { current -> current.copy(sortOrder = order) }
                    val sorted = viewModel.sortComments(state.value.comments)
                    state.update { current -> current.copy(comments = sorted) }
                }
            }
        }
    }
}
