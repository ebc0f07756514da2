/*
 * Waits 100 ms, then animates the list to the last message, skipping the scroll when the list is
 * empty.
 */
package ui.chat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

suspend fun ScrollToLatestEffect(listState: LazyListState, messagesState: State<ChatRoomUiState>) {
    delay(100)
    // The messages are read after the delay, so any that arrive during the wait count toward the
    // target index.
    if (messagesState.value.messages.isNotEmpty()) {
        listState.animateScrollToItem(messagesState.value.messages.size - 1)
    }
}
