/*
 * Supplies the icon-and-label content for a retake-photo button.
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

object RetakeButtonContent {
    /**
     * Declared on RowScope, so it can only be placed in a Row-based slot such as a button body.
     * The 16dp icon has no content description, which leaves the label to name the action for
     * accessibility.
     */
    @Composable
    fun RowScope.Content() {
        Icon(Icons.Default.CameraAlt, contentDescription = null, modifier = Modifier.size(16.dp))
        Spacer(modifier = Modifier.width(4.dp))
        Text("重新拍攝", style = AppTypography.buttonLabel)
    }
}
