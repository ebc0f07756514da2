/*
 * Renders a comment thread as one full-screen lazy list with two items: the root comment first,
 * then a second item holding the replies header and reply rows. The reply item builds a
 * CommentThreadHeaderItem from the same view model, state and action callback, and invokes it with
 * the item's scope. The 8dp spacing separates these two items.
 */
package ui.feed.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalrivel.zalrivel.domain.model.Comment
import app.ui.theme.AppColors

class CommentThreadContent(
    private val comment: Comment,
    private val onAction: (Comment) -> Unit,
    private val state: State<ChatListContent>,
    private val viewModel: ChatListViewModel
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(AppColors.background),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            item {
                // The root post gets no delete action and is always shown as another user's post,
                // whoever wrote it.
                ThreadPostRow(
                    comment = comment,
                    actionMenuCallback = { onAction(comment) },
                    deleteActionCallback = null,
                    isFromCurrentUser = false
                )
            }

            item {
                // Passing this hands the LazyItemScope to the header item's invoke.
                CommentThreadHeaderItem(viewModel, state, onAction)(this)
            }
        }
    }
}
