/*
 * Fills a text button with a 16dp delete icon and the 移除 label, for use inside the button's
 * RowScope content.
 */
package ui.calendar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography

// 移除按鈕
@Composable
fun RowScope.TextButton_移除() {
    Icon(
        Icons.Default.Delete,
        contentDescription = null,
        modifier = Modifier.size(16.dp)
    )
    // The 4dp spacer keeps the icon from touching the label.
    Spacer(Modifier.width(4.dp))
    Text("移除", style = AppTypography.button)
}
