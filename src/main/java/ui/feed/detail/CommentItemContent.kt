/*
 * Renders one comment as a lazy-list item: a column padded 4 dp at the top that holds the parent
 * comment card.
 */
package ui.feed.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalrivel.zalrivel.domain.model.Comment

/**
 * As a LazyItemScope extension it can only be called inside a lazy list item block.
 */
@Composable
fun LazyItemScope.CommentItemContent(comment: Comment, onReplyClick: (Comment) -> Unit) {
    // The card's reply callback takes no argument, so the lambda passed below forwards this
    // comment to onReplyClick.
    Column(
        modifier = Modifier.padding(top = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Render det overordnede kommentar-kort
        ParentCommentCard(
            comment = comment,
            onReplyClick = { onReplyClick(comment) }
        )
    }
}
