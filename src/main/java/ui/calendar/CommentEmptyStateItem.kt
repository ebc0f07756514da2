/*
 * Centers a single fixed line of secondary-colour text in a full-width lazy-list item. Its 48dp of
 * vertical padding gives it more room than the 32dp loading item.
 */
package ui.calendar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/** Empty state shown when there are no comments yet. */
@Composable
internal fun LazyItemScope.CommentEmptyStateItem() {
    val emptyModifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 48.dp)
    Box(
        modifier = emptyModifier,
        contentAlignment = Alignment.Center
    ) {
        // The text is hard-coded rather than loaded from string resources, so changing or
        // translating it means editing this call.
        Text(
            text = "成為第一個留言的人！",
            color = AppColors.textSecondary,
            style = AppTypography.bodyMedium
        )
    }
}
