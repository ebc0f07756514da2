/*
 * Fills a text button with an 18dp camera icon and the 拍照 label, for use inside the button's
 * RowScope content.
 */
package ui.calendar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography

// 拍照按鈕
@Composable
fun RowScope.TextButton_拍照() {
    // The icon is 18dp here, larger than the 16dp used on the remove label.
    Icon(
        Icons.Default.CameraAlt,
        contentDescription = null,
        modifier = Modifier.size(18.dp)
    )
    // The 6dp spacer separates the icon from the label.
    Spacer(Modifier.width(6.dp))
    Text("拍照", style = AppTypography.button)
}
