/*
 * Shows a two-line empty-state message with 16 dp padding and 4 dp between the lines. A headline
 * says no matching series were found, and a muted hint suggests switching to another filter.
 */
package app.ui.collection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * 空狀態訊息原子組件
 */
@Composable
fun EmptyStateTextContent() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "找不到相關系列",
            style = AppTypography.headline,
            color = AppColors.textSecondary
        )
        // Only the hint sets centered text alignment, so its lines stay centered if it wraps. The
        // headline relies on the column's horizontal alignment alone.
        Text(
            text = "嘗試切換到其他篩選選項",
            style = AppTypography.body,
            color = AppColors.textMuted,
            textAlign = TextAlign.Center
        )
    }
}
