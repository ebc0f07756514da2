/*
 * Provides the text for two actions, both in the primary color: retry uses the label style and
 * done uses the caption style. Each takes a RowScope so it can fill a row content slot.
 */
package app.feed.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

internal object TopicThreadsActionLambda {
    @Composable
    fun retry(scope: RowScope) {
        Text("重試", color = AppColors.primary, style = AppTypography.labelStyle)
    }

    @Composable
    fun done(scope: RowScope) {
        Text("完成", color = AppColors.primary, style = AppTypography.captionStyle)
    }
}
