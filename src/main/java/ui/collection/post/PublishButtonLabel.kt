/*
 * Fills the publish button's row with either a small progress spinner or the publish text, never
 * both.
 */
package ui.collection.post

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

@Composable
internal fun RowScope.PublishButtonLabel(
    isProcessing: Boolean,
    isActive: Boolean,
) {
    // While processing, the spinner replaces the text entirely, so isActive has no effect in this
    // branch.
    if (isProcessing) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = AppColors.primary,
            strokeWidth = 2.dp,
        )
    } else {
        // The label uses the primary color only when isActive is true, and the secondary text
        // color otherwise.
        Text(
            "發布",
            color = if (isActive) AppColors.primary else AppColors.textSecondary,
            style = AppTypography.button,
        )
    }
}
