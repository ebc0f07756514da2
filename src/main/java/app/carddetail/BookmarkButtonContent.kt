/*
 * Fills a button row with a bookmark icon and a fixed label. Both use the theme's surface color
 * when isBookmarked is true and the primary text color otherwise.
 */
package app.carddetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Small composable for bookmark button content.
 */
internal class BookmarkButtonContent(
    private val isBookmarked: Boolean,
) : @Composable (RowScope) -> Unit {
    @Composable
    @Suppress("FunctionName", "ComposableNaming", "ComposableNaming")
    override fun invoke(rowScope: RowScope) {
        // Shows the filled bookmark when bookmarked and the outline otherwise, at 16 dp. There is
        // no contentDescription, so the icon is treated as decorative.
        Icon(
            imageVector = if (isBookmarked) Icons.Filled.Bookmark else Icons.Filled.BookmarkBorder,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = if (isBookmarked) AppColors.surface else AppColors.textPrimary
        )
        // The 6 dp gap between icon and label matches the layout of FavoriteButtonContent.
        Spacer(Modifier.width(6.dp))
        // The label color uses the same isBookmarked check as the icon tint, so the two always
        // switch together. The label size is forced to 14 sp over the body style.
        Text(
            text = "\u6536\u85cf",
            style = AppTypography.body.copy(fontSize = 14.sp),
            color = if (isBookmarked) AppColors.surface else AppColors.textPrimary
        )
    }
}
