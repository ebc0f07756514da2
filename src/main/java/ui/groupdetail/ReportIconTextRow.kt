/*
 * Provides a stateless composable lambda for a no-argument content slot: a report icon and the
 * label 「檢舉」 in a vertically centered row, 12 dp apart, both in the warning color instead of the
 * primary text color.
 */
package ui.groupdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Report
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Report icon and text row content
 *
 * 檢舉圖標和文字行內容
 */
val ReportIconTextRow: @Composable () -> Unit = {
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            Icons.Default.Report,
            null,
            tint = AppColors.warning
        )
        // The text uses the same warning color as the icon tint, so both follow any change to that
        // theme value together.
        Text(
            text = "檢舉",
            color = AppColors.warning,
            style = AppTypography.labelStyle
        )
    }
}
