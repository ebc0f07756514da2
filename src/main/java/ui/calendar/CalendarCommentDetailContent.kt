/*
 * Wraps the comment detail view in a full-width surface with the light background colour and an 8
 * dp shadow, and leaves all loading and drawing to JournalLoadEffect, which gets the view model,
 * coroutine scope and detail state passed through unchanged.
 */
package ui.calendar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun CalendarCommentDetailContent(
    viewModel: CalendarCommentDetailViewModel,
    coroutineScope: CoroutineScope,
    detailState: State<CalendarCommentDetailUiState>,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = AppColors.backgroundLight,
        shadowElevation = 8.dp
    ) {
        JournalLoadEffect(
            viewModel = viewModel,
            coroutineScope = coroutineScope,
            detailState = detailState
        )
    }
}
