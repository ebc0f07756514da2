/*
 * Provides a stateless composable lambda for any no-argument content slot; it lays out a share
 * icon and the label 「分享」 side by side, 12 dp apart and vertically centered.
 */
package ui.groupdetail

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

/**
 * Share icon and text row content
 *
 * 分享圖標和文字行內容
 */
val ShareIconTextRow: @Composable () -> Unit = {
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The null content description keeps screen readers from announcing the icon, leaving the
        // label as the spoken text.
        Icon(
            Icons.Default.Share,
            null,
            tint = AppColors.textPrimary
        )
        // The text color matches the icon tint, so the pair reads as one control.
        Text(
            text = "分享",
            color = AppColors.textPrimary,
            style = AppTypography.labelStyle
        )
    }
}
