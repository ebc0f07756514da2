/*
 * Builds the photo button's inner content from a camera icon, a 6dp gap and a fixed text label,
 * arranged in a centered row with 10dp horizontal padding. No state or arguments are involved, so
 * each call draws the same thing.
 */
package app.ui.discussion

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

@Composable
internal fun PhotoButtonContent() {
    Row(
        modifier = Modifier.padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative, with a null contentDescription, and is tinted with the same
        // content color as the text that follows.
        Icon(
            Icons.Default.CameraAlt,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = AppColors.contentColor(),
        )
        Spacer(Modifier.width(6.dp))
        Text("拍照", color = AppColors.contentColor(), style = AppTypography.labelStyle)
    }
}
