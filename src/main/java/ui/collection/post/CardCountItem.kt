/*
 * Draws a fixed 60 by 80 dp rounded tile with a collection icon above the text "+count", and calls
 * onClick when it is tapped. It is declared on LazyItemScope, so it can only be called from inside
 * a lazy list or row item block, although its body uses nothing from that scope.
 */
package ui.collection.post

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Collections
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * 卡片數量項目組件
 */
@Composable
internal fun LazyItemScope.CardCountItem(
    count: Int,
    onClick: () -> Unit
) {
    // The clip comes before background and clickable, so both the fill and the touch ripple follow
    // the 8 dp corners. The size stays fixed however many digits count has.
    Box(
        modifier = Modifier
            .width(60.dp)
            .height(80.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.cardBackground)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Because contentDescription is null, accessibility services treat the icon as
            // decorative, and only the count text is announced.
            Icon(
                imageVector = Icons.Default.Collections,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = AppColors.textSecondary
            )
            // The count is shown as given with a plus sign in front, so 3 reads "+3" and 0 reads
            // "+0".
            Text(
                text = "+$count",
                style = AppTypography.caption,
                color = AppColors.textSecondary
            )
        }
    }
}
