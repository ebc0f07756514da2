/*
 * Draws a centered add icon for use inside a card's column, at 24 dp and tinted with the secondary
 * text color.
 */
package app.ui.collection

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/**
 * 卡片內置中的新增圖示
 */
@Composable
fun ColumnScope.AddIconCardContent() {
    // fillMaxSize takes all the space the column offers, so the icon lands in the middle of the
    // card rather than at its top.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppColors.textSecondary
        )
    }
}
