/*
 * Shows a centered row with a link icon and a fixed loading text. It stands in for preview content
 * while that content is not ready. Like LinkPreviewSkeleton, it is a ColumnScope lambda, so it
 * must run inside a Column. Its Box fills the maximum size it is offered, so the message sits
 * centered in whatever space that Column gives.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Link
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * 載入中內容的預覽狀態。
 */
internal val LinkPreviewLoading: @Composable ColumnScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // contentDescription is null, so accessibility services skip the icon. The adjacent
            // text carries the meaning.
            Icon(
                imageVector = Icons.Default.Link,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = AppColors.textSecondary,
            )
            // It shares AppColors.textSecondary with the icon, so the row reads as one muted hint.
            Text(
                text = "載入連結預覽...",
                color = AppColors.textSecondary,
                style = AppTypography.body,
            )
        }
    }
}
