/*
 * Supplies fixed button content: a share icon and a text label in one row, vertically centred with
 * a 12dp gap, both tinted with the theme's primary text colour.
 */
package app.seriesdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

val ShareButtonContent: @Composable () -> Unit = {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // No content description is set, so screen readers rely on the label text beside the icon.
        Icon(
            imageVector = Icons.Default.Share,
            contentDescription = null,
            tint = AppColors.textPrimary
        )
        Text(
            text = "分享",
            color = AppColors.textPrimary,
            style = AppTypography.labelStyle
        )
    }
}
