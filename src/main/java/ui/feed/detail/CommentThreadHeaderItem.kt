/*
 * Draws the replies section of a comment thread: a title row with a sort selector, then either
 * loading placeholders or the reply list read from the shared state. The selector writes back
 * through the view model, and because state.value is read during composition, the updated state
 * recomposes this section. Each reply gets a menu callback that passes it to the action handler.
 * Only the signed-in user's own replies also get a delete callback.
 */
package ui.feed.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.domain.model.Comment
import io.github.jan.supabase.gotrue.auth
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

class CommentThreadHeaderItem(
    private val viewModel: ChatListViewModel,
    private val state: State<ChatListContent>,
    private val onCommentAction: (Comment) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .background(AppColors.surface)
                .padding(8.dp)
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "回覆",
                    color = AppColors.textPrimary,
                    style = AppTypography.bodyLarge.copy(fontSize = 16.sp)
                )
                // The displayed order comes from state, so the selector only changes after the
                // view model has updated that state.
                SortOrderSelector(
                    currentOrder = state.value.sortOrder,
                    onOrderChange = viewModel::setSortOrder
                )
            }
            // Skeletons appear only while loading with an empty list, so a reload over existing
            // comments keeps showing them instead of blanking the section.
            if (state.value.isLoading && state.value.comments.isEmpty()) {
                // Placeholder rows while the first comments are loading
                repeat(3) { CommentSkeleton() }
            } else {
                // Read once per composition. With no signed-in user the id is null, so only a
                // comment whose userId is also null could count as own.
                val currentUserId = SupabaseService.instance.auth.currentUserOrNull()?.id
                state.value.comments.forEachIndexed { index, c ->
                    val isOwn = c.userId == currentUserId
                    val menuCallback: () -> Unit = { onCommentAction(c) }
                    // Only the author's own comments get a delete action
                    val deleteCallback: (() -> Unit)? = if (isOwn) {
                        { viewModel.deleteComment(c) }
                    } else {
                        null
                    }
                    // The last argument repeats the ownership test stored in isOwn.
                    ThreadReplyRow(c, menuCallback, deleteCallback, c.userId == currentUserId)
                    // Dividers go only between rows. With 3 comments, indices 0 and 1 get one and
                    // index 2 does not. The 60dp start inset keeps them clear of the row's leading
                    // area.
                    if (index < state.value.comments.size - 1) {
                        HorizontalDivider(
                            Modifier.padding(start = 60.dp),
                            thickness = 0.3.dp, color = AppColors.divider.copy(alpha = 0.3f)
                        )
                    }
                }
            }
        }
    }
}
