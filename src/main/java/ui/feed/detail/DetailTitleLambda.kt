/*
 * Defines three composable title lambdas for the journal, discussion and comment-thread screens.
 * Each draws one Text in the shared title style and primary text color. The thread title is set at
 * a smaller fixed 17sp.
 */
package ui.feed.detail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

private val journalTitle: @Composable () -> Unit = {
    Text(
        text = "日誌",
        style = AppTypography.titleStyle,
        color = AppColors.textPrimary
    )
}

private val discussionTitle: @Composable () -> Unit = {
    Text(
        text = "討論",
        style = AppTypography.titleStyle,
        color = AppColors.textPrimary
    )
}

private val commentThreadTitle: @Composable () -> Unit = {
    Text(
        text = "討論串",
        style = AppTypography.titleStyle.copy(fontSize = 17.sp),
        color = AppColors.textPrimary
    )
}
