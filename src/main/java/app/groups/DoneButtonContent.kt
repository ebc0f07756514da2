/*
 * Renders the done label in textSecondary when enabled and in surface otherwise; it only draws
 * text, so clicks are handled by the caller.
 */
package app.groups

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Internal composable for done button content
 */
@Composable
internal fun RowScope.DoneButtonContent(enabled: Boolean) {
    Text(
        text = "完成",
        color = if (enabled) AppColors.textSecondary else AppColors.surface,
        style = AppTypography.buttonText
    )
}
