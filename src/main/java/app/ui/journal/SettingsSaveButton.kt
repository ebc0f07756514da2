/*
 * Chooses what sits inside a publish button's row: a small spinner while loading, or else the
 * label, shown at half opacity when the caption is too long.
 */
package app.ui.journal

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
internal fun RowScope.SettingsSaveButton(isLoading: Boolean, isCaptionTooLong: Boolean) {
    if (isLoading) {
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = AppColors.primary,
            strokeWidth = 2.dp
        )
    } else {
        Text(
            "發布",
            color = if (isCaptionTooLong) AppColors.onSurface.copy(alpha = 0.5f) else AppColors.primary,
            style = AppTypography.labelLarge
        )
    }
}
