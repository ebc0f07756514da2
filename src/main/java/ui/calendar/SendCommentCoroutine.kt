/*
 * Sends the trimmed comment text for the view model's event through the repository's Postgrest
 * client, then reloads the comment list. Every change to the shared uiState flow goes through a
 * compareAndSet retry loop: one marks the send as in progress, one clears the text and flag on
 * success, and one clears the flag and sets an error message on any exception.
 */
package ui.calendar

import android.util.Log
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SendCommentCoroutine(private val viewModel: CalendarCommentDetailViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val state: MutableStateFlow<CalendarCommentDetailUiState> = viewModel.uiState
        // Blank comments are not sent
        if (state.value.commentText.trim().isEmpty()) {
            return
        }
        try {
            while (true) {
                val it = state.value
                // The insert uses the text from the snapshot that won this swap, so that text is
                // what gets saved.
                if (state.compareAndSet(it, it.copy(isSendingComment = true))) {
                    val userId = viewModel.calendarRepository.getCurrentUserId() ?: throw IllegalStateException("not signed in")
                    // The table and id column names come from eventType; for example, "x" targets
                    // table "x_comment" with column "x_id".
                    viewModel.calendarRepository.client.from("${viewModel.eventType}_comment").insert(buildJsonObject {
                        put("${viewModel.eventType}_id", viewModel.id.toString())
                        put("user_id", userId.toString())
                        put("content", it.commentText.trim())
                    })
                    while (true) {
                        val previous = state.value
                        if (state.compareAndSet(previous, previous.copy(commentText = "", isSendingComment = false))) {
                            // The reload starts only after the reset succeeds, and an exception
                            // thrown by it is also caught below.
                            CommentDetailLoader(viewModel).loadComments()
                            return
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            Log.e("CalendarCommentDetailVM", "Error sending comment", exception)
            while (true) {
                val previousState = state.value
                if (state.compareAndSet(previousState, previousState.copy(isSendingComment = false, errorMessage = "\u7121\u6cd5\u767c\u9001\u7559\u8a00"))) {
                    return
                }
            }
        }
    }
}
