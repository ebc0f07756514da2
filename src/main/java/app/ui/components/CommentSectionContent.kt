/*
 * Renders the card body of a comment section as a callable Compose block that runs inside a
 * ColumnScope. A header row shows the title and, only when a sort callback is given, a dropdown
 * for choosing the sort order. Below it, one of three states is drawn: placeholder skeletons while
 * the first load is running, an empty message, or the comment cards. Each card's callbacks are
 * bound to its own comment. The list shows the first ten comments until the reader expands it.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.domain.model.Comment
import com.zalrivel.zalrivel.domain.model.CommentSortOrder
import io.github.jan.supabase.gotrue.auth

/**
 * Card content of the comment section: a header with the optional sort menu, followed by
 * loading skeletons, an empty state or the (initially shortened) comment list.
 */
public class CommentSectionContent(
    private val loading: Boolean,
    private val comments: List<Comment>,
    private val onSortChange: ((CommentSortOrder) -> Unit)?,
    private val sortOrder: CommentSortOrder,
    private val onEdit: ((Comment) -> Unit)?,
    private val onLike: ((Comment) -> Unit)?,
    private val onReply: ((Comment) -> Unit)?,
    private val canDelete: Boolean,
    private val onDelete: ((Comment) -> Unit)?,
) : @Composable ColumnScope.() -> Unit {
    /**
     * The incoming scope is unused; the layout builds its own Column, and the later align call
     * uses that Column's scope.
     */
    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // SpaceBetween pushes the title group to the start; it is the only child, so nothing
            // sits at the far end.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(text = "留言", color = AppColors.textPrimary(), style = AppTypography.headline)
                    // The sort control exists only when a callback is supplied, so callers can
                    // hide sorting by passing null.
                    onSortChange?.let { onChange ->
                        val expanded = remember { mutableStateOf(false) }
                        // The Box anchors the DropdownMenu to the chip, so the menu opens from the
                        // chip's top-start corner.
                        Box(contentAlignment = Alignment.TopStart) {
                            Row(
                                modifier = Modifier.clickable { expanded.value = true }
                                    .background(AppColors.surface(), RoundedCornerShape(4.dp))
                                    .padding(horizontal = 8.dp, vertical = 4.dp),
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(text = sortOrder.displayName, color = AppColors.textSecondary(), style = AppTypography.caption)
                                Icon(Icons.Default.ArrowDropDown, contentDescription = null, modifier = Modifier.size(16.dp), tint = AppColors.textSecondary())
                            }
                            DropdownMenu(
                                expanded = expanded.value,
                                onDismissRequest = { expanded.value = false },
                                containerColor = AppColors.surface(),
                            ) {
                                // The menu content receives the same expanded state object the
                                // chip and dismiss handler use.
                                SortOrderMenuContent(currentOrder = sortOrder, onSelect = onChange, expandedState = expanded)
                            }
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            when {
                // Skeletons show only while loading with nothing to show yet; if a reload starts
                // while comments exist, the current list stays visible instead.
                loading && comments.isEmpty() -> {
                    repeat(3) { i ->
                        CommentSkeleton()
                        // This puts gaps only between skeletons, not after the last one: three
                        // skeletons get two spacers (i = 0 and 1).
                        if (i < 2) Spacer(modifier = Modifier.height(12.dp))
                    }
                }
                comments.isEmpty() -> {
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(text = "還沒有留言", color = AppColors.textSecondary(), style = AppTypography.subtitle)
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(text = "成為第一個留言的人", color = AppColors.textSecondary(), style = AppTypography.caption)
                    }
                }
                else -> {
                    // The expanded flag lives inside this branch, so it resets to collapsed
                    // whenever the list empties and this branch leaves composition.
                    val showAll = remember { mutableStateOf(false) }
                    // Keyed on both the list and the flag, so the slice is recomputed when
                    // comments change or the reader expands the list.
                    val displayed = remember(comments, showAll.value) {
                        if (showAll.value) comments else comments.take(10)
                    }
                    // Each card gets lambdas that close over its own comment. Delete is wired only
                    // when deletion is allowed. Ownership compares the comment's userId with the
                    // signed-in user's id, which is null when no session exists.
                    displayed.forEach { comment ->
                        CommentCard(
                            comment = comment,
                            onEdit = { onEdit?.invoke(comment) },
                            onLike = { onLike?.invoke(comment) },
                            onReply = { onReply?.invoke(comment) },
                            onDelete = if (canDelete) ({ onDelete?.invoke(comment) }) else null,
                            isOwner = comment.userId == SupabaseService.instance.auth.currentUserOrNull()?.id,
                            canDelete = canDelete,
                        )
                        // A spacer follows every card, including the last, so a gap always
                        // separates the list from the "more" button.
                        Spacer(modifier = Modifier.height(12.dp))
                    }
                    // The button appears only while the list is collapsed and more comments exist
                    // than are shown. With exactly 10 comments, take(10) returns all of them, so
                    // no button appears.
                    if (!showAll.value && comments.size > displayed.size) {
                        androidx.compose.material3.TextButton(
                            onClick = { showAll.value = true },
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                        ) {
                            // The count equals the hidden comments because the collapsed list
                            // holds ten items. For example, 14 comments show 10 cards and a count
                            // of 4.
                            Text(text = "更多留言 (${comments.size - 10})", color = AppColors.textSecondary(), style = AppTypography.caption)
                        }
                    }
                }
            }
        }
    }
}
