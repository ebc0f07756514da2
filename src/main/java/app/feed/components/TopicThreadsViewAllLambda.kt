/*
 * Supplies the content of a view-all link as an object with an invoke operator. Because it takes a
 * RowScope, it can be passed wherever row content is expected. It emits the label, a 4 dp gap and
 * a 12 dp forward arrow side by side.
 */
package app.feed.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

internal object TopicThreadsViewAllLambda {
    @Composable
    operator fun invoke(scope: RowScope) {
        // copy keeps the rest of labelStyle and overrides only the size (14 sp) and weight
        // (Medium).
        Text(
            "查看所有主題",
            color = AppColors.onSurface,
            style = AppTypography.labelStyle.copy(
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            ),
        )
        Spacer(Modifier.width(4.dp))
        // The auto-mirrored icon flips in right-to-left layouts, so the arrow still points
        // forward.
        Icon(
            Icons.AutoMirrored.Filled.ArrowForwardIos,
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = AppColors.onSurface,
        )
    }
}
