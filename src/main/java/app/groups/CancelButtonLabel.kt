/*
 * Row-scoped button label content that shows fixed cancel text in the app's primary text color and
 * label style.
 */
package app.groups

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

val CancelButtonLabel: @Composable RowScope.() -> Unit = {
    androidx.compose.material3.Text(
        text = "取消",
        color = AppColors.textPrimary,
        style = AppTypography.labelStyle
    )
}
