/*
 * Fills a button row with a heart icon and a fixed label. Both are red when isFavorite is true and
 * use the theme's primary text color otherwise.
 */
package app.carddetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Small composable for favorite button content.
 */
internal class FavoriteButtonContent(
    private val isFavorite: Boolean,
) : @Composable (RowScope) -> Unit {
    @Composable
    @Suppress("FunctionName", "ComposableNaming", "ComposableNaming")
    override fun invoke(rowScope: RowScope) {
        // Shows the filled heart when favorited and the outline otherwise. contentDescription is
        // null, so accessibility services treat the icon as decorative.
        Icon(
            imageVector = if (isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = if (isFavorite) Color.Red else AppColors.textPrimary
        )
        // The 6 dp spacer keeps the 16 dp icon apart from the label within the row.
        Spacer(Modifier.width(6.dp))
        // The label uses the body style with its size forced to 14 sp. Its color follows the same
        // isFavorite check as the icon tint, so both always change together.
        Text(
            text = "\u9858\u671b\u6e05\u55ae",
            style = AppTypography.body.copy(fontSize = 14.sp),
            color = if (isFavorite) Color.Red else AppColors.textPrimary
        )
    }
}
