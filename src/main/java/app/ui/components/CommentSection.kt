/*
 * Draws the comment area as a rounded card whose column passes the list, loading, sorting, reply
 * and delete inputs to CommentSectionContent. It also defines a placeholder row for one comment. The
 * placeholder follows a comment's layout: a round avatar, two header blocks and two text bars, all
 * painted in the theme's surface variant color.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.domain.model.Comment
import com.zalrivel.zalrivel.domain.model.CommentSortOrder

/** ui.components 區塊的可重用 UI 元件 */
@Composable
fun CommentSection(
    comments: List<Comment>,
    loading: Boolean,
    onProfileClick: (String) -> Unit,
    onReplyClick: (String) -> Unit,
    onDeleteClick: (String) -> Unit,
    onPinClick: (String) -> Unit,
    canPin: Boolean,
    sortOrder: CommentSortOrder,
    onSortChange: (CommentSortOrder) -> Unit,
    modifier: Modifier = Modifier
) {
    // The card fills the width and has 12dp rounded corners. The inner column adds 16dp of padding
    // and 12dp of space between its children.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.backgroundLight)
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // State and sorting are passed on unchanged, reply and delete get the comment's id, and
            // the pin permission decides whether deleting is offered; CommentSectionContent draws
            // them in this column.
            app.ui.components.CommentSectionContent(
                loading = loading,
                comments = comments,
                onSortChange = onSortChange,
                sortOrder = sortOrder,
                onEdit = null,
                onLike = null,
                onReply = { onReplyClick(it.id) },
                canDelete = canPin,
                onDelete = { onDeleteClick(it.id) }
            ).invoke(this)
        }
    }
}

/**
 * Placeholder for one comment while loading. It takes no parameters and has no animation, only
 * fixed shapes in MaterialTheme.colorScheme.surfaceVariant.
 */
@Composable
fun CommentSkeleton() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // A 36dp circle stands in for the avatar.
        Box(
            modifier = Modifier
                .size(36.dp)
                .background(MaterialTheme.colorScheme.surfaceVariant, CircleShape)
        )
        // weight(1f) gives the text column all the width left after the avatar and the 12dp gap.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Two short bars, 80dp and 60dp wide, stand in for the header line.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier
                        .width(80.dp)
                        .height(16.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                )
                Box(
                    modifier = Modifier
                        .width(60.dp)
                        .height(16.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                )
            }
            // Two body lines: index 0 spans the full width and index 1 only 70%, so the second
            // looks like a shorter last line.
            repeat(2) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth(if (it == 1) 0.7f else 1f)
                        .height(14.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                )
            }
        }
    }
}
