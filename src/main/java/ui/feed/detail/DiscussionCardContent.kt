/*
 * Draws a static grey skeleton of a discussion card: a header with a round avatar and two short
 * title bars, three body lines of shrinking width, then two small action bars. Every block is a
 * fixed-size or fractional-width Box filled with the same theme colour, so nothing here reads data
 * or holds state.
 */
package ui.feed.detail

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.modifier.roundedCorners as clipRounded

/**
 * The content is a lambda value rather than a function, so callers can pass instance wherever a
 * ColumnScope content slot is expected. Because it lives in an object, one shared lambda serves
 * every use.
 */
object DiscussionCardContent {
    /**
     * With the fixed sizes below, the card is 168dp tall: 12 padding, 36 header row, 12 spacer, 64
     * body (20 + 8 + 14 + 8 + 14), 12 spacer, 20 action row and 12 padding.
     */
    val instance: @Composable ColumnScope.() -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
        ) {
            // The header row takes the avatar's 36dp height, because the text column beside it is
            // only 32dp (16 + 4 + 12) and both align to the top.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
                modifier = Modifier.fillMaxWidth()
            ) {
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .background(AppColors.shimmerBackground)
                )
                // weight(1f) gives this column all the row width left after the 36dp avatar and
                // the 8dp gap.
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .weight(1f)
                ) {
                    Box(
                        modifier = Modifier
                            .width(120.dp)
                            .height(16.dp)
                            .clipRounded(4.dp)
                            .background(AppColors.shimmerBackground)
                    )
                    Box(
                        modifier = Modifier
                            .width(80.dp)
                            .height(12.dp)
                            .clipRounded(4.dp)
                            .background(AppColors.shimmerBackground)
                    )
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(20.dp)
                        .clipRounded(4.dp)
                        .background(AppColors.shimmerBackground)
                )
                // Fractional widths are taken from the width available to the body column. On
                // 300dp of content these lines are 240dp and 180dp, below a full-width first line.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                        .height(14.dp)
                        .clipRounded(4.dp)
                        .background(AppColors.shimmerBackground)
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.6f)
                        .height(14.dp)
                        .clipRounded(4.dp)
                        .background(AppColors.shimmerBackground)
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // Two 50dp bars with a 16dp gap make the action row 116dp wide, held at the card's
            // start.
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
                modifier = Modifier
            ) {
                Box(
                    modifier = Modifier
                        .width(50.dp)
                        .height(20.dp)
                        .clipRounded(4.dp)
                        .background(AppColors.shimmerBackground)
                )
                Box(
                    modifier = Modifier
                        .width(50.dp)
                        .height(20.dp)
                        .clipRounded(4.dp)
                        .background(AppColors.shimmerBackground)
                )
            }
        }
    }
}
