package ui.calendar

import android.util.Log
import kotlinx.coroutines.flow.update

class CommentDetailLoader(private val viewModel: CalendarCommentDetailViewModel) {
    suspend fun load() {
        // isLoading is set before the try, so both the success path and the failure path must
        // clear it.
        viewModel._uiState.update { it.copy(isLoading = true) }

        try {
            // Placeholder title chosen by the item type
            val title = when (viewModel.eventType) {
                "event" -> "活動標題"     // Default title for events
                else -> "聚會標題"   // Default title for activities
            }

            // errorMessage is cleared here so an earlier failure message does not linger after
            // success.
            viewModel._uiState.update {
                it.copy(
                    itemTitle = title,
                    isLoading = false,
                    errorMessage = null
                )
            }

        } catch (e: Exception) {
            Log.e("CalendarCommentDetailVM", "Error loading event details", e)
            viewModel._uiState.update {
                it.copy(
                    isLoading = false,
                    errorMessage = "無法載入活動詳情"
                )
            }
        }
    }
}
