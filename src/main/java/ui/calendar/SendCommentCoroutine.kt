package ui.calendar

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class SendCommentCoroutine(private val viewModel: CalendarCommentDetailViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val state: MutableStateFlow<CommentDetailState> = viewModel.commentState
        // Blank comments are not sent
        if (state.value.text.trim().isEmpty()) {
            return
        }
        try {
            while (true) {
                val it = state.value
                // Retries until no concurrent update lands between the read and the write, so
                // other changes to the state are not overwritten.
                if (state.compareAndSet(it, it.copy(isSending = true))) {
                    while (true) {
                        val previous = state.value
                        // Clears the text and the sending flag in one atomic update.
                        if (state.compareAndSet(previous, previous.copy(text = "", isSending = false))) {
                            return
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            Log.e("CalendarCommentDetailVM", "Error sending comment", exception)
            while (true) {
                val previousState = state.value
                // On failure the sending flag is also cleared, so it does not stay set.
                if (state.compareAndSet(previousState, previousState.copy(isSending = false, errorMessage = "\u7121\u6cd5\u767c\u9001\u7559\u8a00"))) {
                    return
                }
            }
        }
    }
}
