/*
 * Emits an icon, a 4 dp spacer and a caption with no layout of its own. They are placed by
 * whatever Row or other layout the caller wraps this in.
 */
package app.feed.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Create
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

@Composable
internal fun HideThreadButtonLabel() {
    // The icon is decorative, so the caption alone describes the button.
    Icon(
        imageVector = Icons.Default.Create,
        contentDescription = null,
        modifier = Modifier.size(16.dp),
        tint = AppColors.textPrimary
    )
    Spacer(modifier = Modifier.width(4.dp))
    // Uses the same caption style as the publish-journal label.
    Text(
        text = "蓋樓",
        color = AppColors.textPrimary,
        style = AppTypography.bodyMedium.copy(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    )
}
