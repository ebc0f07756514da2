/*
 * Draws a right chevron icon, tinted with the primary text colour, or with that colour at 30%
 * alpha when enabled is false; calling the instance draws it.
 */
package ui.feed.detail

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.ui.theme.AppColors

data class NextChevronIcon(val enabled: Boolean) {
    @Composable
    operator fun invoke() {
        val iconColor = if (enabled) AppColors.textPrimary else AppColors.textPrimary.copy(alpha = 0.3f)
        Icon(Icons.Default.ChevronRight, contentDescription = "下一篇", tint = iconColor)
    }
}
