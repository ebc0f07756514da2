/*
 * Supplies fixed button content for reporting: a report icon and a text label in one vertically
 * centred row with a 12dp gap, both drawn in the theme's warning colour.
 */
package app.seriesdetail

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

val ReportButtonContent: @Composable () -> Unit = {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Icon and text both take AppColors.warning, so changing one tint without the other splits
        // the button's colour. The icon has no content description and relies on the label.
        Icon(
            imageVector = Icons.Default.Report,
            contentDescription = null,
            tint = AppColors.warning
        )
        Text(
            text = "檢舉",
            color = AppColors.warning,
            style = AppTypography.labelStyle
        )
    }
}
