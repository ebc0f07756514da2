/*
 * Holds the journal camera screen's button labels as composable RowScope lambdas that buttons can
 * take directly as content. Each draws one Text in Traditional Chinese: publish directly, select
 * group, allow camera permission and back. They use the theme's colours, and the back label also
 * uses the back-button typography.
 */
package app.ui.journal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/** Button labels used by the journal camera screen. */
internal object JournalCameraComposables {
    internal val PUBLISH_DIRECT_LABEL: @Composable
    RowScope.() -> Unit = {  Text(text = "直接發布", color = app.ui.theme.AppColors.getSurface()) }
    internal val SELECT_GROUP_LABEL: @Composable RowScope.() -> Unit = {  Text(text = "選擇團體", color = app.ui.theme.AppColors.textSecondary) }
    internal val ALLOW_CAMERA_LABEL: @Composable RowScope.() -> Unit = {  Text("允許相機權限") }
    internal val BACK_LABEL: @Composable RowScope.() -> Unit = {  Text(text = "返回", color = app.ui.theme.AppColors.textSecondary, style = app.ui.theme.AppTypography.getBackButton()) }
}
