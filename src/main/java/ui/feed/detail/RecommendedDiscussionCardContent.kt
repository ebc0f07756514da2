/*
 * Draws the body of a recommended-discussion card as a fixed top-to-bottom stack: an author
 * header, the discussion text, then like and comment counts. Every value is read from the passed
 * feed on each recomposition, and the card keeps no state of its own. The only interaction is the
 * avatar tap, which is forwarded to onAuthorClick.
 */
package ui.feed.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChatBubbleOutline
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.AvatarView
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.zalrivel.zalrivel.domain.model.Feed

/**
 * A stateless composable whose output depends only on feed, so the caller decides when it
 * recomposes by supplying a new Feed.
 */
@Composable
fun ColumnScope.RecommendedDiscussionCardContent(
    feed: Feed,
    onAuthorClick: () -> Unit
    ) {
    // Wraps all sections with 12dp padding and aligns them to the start edge, so the header, text
    // and counts share one left margin.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 作者信息
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // feed.author is passed as it is, even though it may be null as the name line below
            // shows; a tap on the 36dp avatar calls onAuthorClick.
            AvatarView(
                author = feed.author,
                size = 36.dp,
                onClick = onAuthorClick
            )

            // weight(1f) gives this column the row width left after the 36dp avatar and the 8dp
            // gap, so a long username is ellipsized instead of pushing past the card edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Falls back to the placeholder text when either the author or the username is
                // null, and is kept to one ellipsized line.
                Text(
                    text = feed.author?.username ?: "未知用戶",
                    style = AppTypography.bodyLarge.copy(fontSize = 16.sp),
                    color = AppColors.textPrimary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // formatTimeAgo turns createdAt into the relative time shown under the name.
                Text(
                    text = formatTimeAgo(feed.createdAt),
                    style = AppTypography.bodySmall.copy(fontSize = 12.sp),
                    color = AppColors.textSecondary
                )
            }
        }

        // This 12dp gap is always drawn, even when there is no discussion text below it.
        Spacer(modifier = Modifier.height(12.dp))

        // 标题
        feed.discussion?.let { discussion ->
            Text(
                text = discussion.title,
                style = AppTypography.bodyLarge.copy(fontSize = 16.sp),
                color = AppColors.textPrimary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )

            // This spacer is inside the let block, so it is skipped along with the title and
            // excerpt when discussion is null. The two fixed 12dp spacers then sit back to back,
            // leaving a 24dp gap between the header and the counts.
            Spacer(modifier = Modifier.height(4.dp))

            // 内容摘要
            Text(
                text = discussion.content,
                style = AppTypography.bodyMedium.copy(fontSize = 14.sp),
                color = AppColors.textSecondary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }

        // Keeps 12dp between the text, or the header when there is no text, and the counts row.
        Spacer(modifier = Modifier.height(12.dp))

        // 点赞和评论
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // 点赞
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The icon has a null contentDescription, so accessibility services read only the
                // number next to it.
                Icon(
                    imageVector = Icons.Default.FavoriteBorder,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = AppColors.textSecondary
                )
                // The raw count is printed with no grouping or abbreviation, so 1500 shows as
                // "1500".
                Text(
                    text = "${feed.likeCount}",
                    style = AppTypography.bodySmall.copy(fontSize = 12.sp),
                    color = AppColors.textSecondary
                )
            }

            // 评论
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Same size and tint as the like icon so the two counters match.
                Icon(
                    imageVector = Icons.Default.ChatBubbleOutline,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = AppColors.textSecondary
                )
                Text(
                    text = "${feed.commentCount}",
                    style = AppTypography.bodySmall.copy(fontSize = 12.sp),
                    color = AppColors.textSecondary
                )
            }

        }
    }
}
