/*
 * Does the one-time scroll to the newest message once loading has finished. It sets
 * isAutoScrolling so later runs skip, and stores lastItems as the baseline for later append
 * checks.
 */
package ui.chat

import com.zalrivel.zalrivel.domain.model.MessageWithProfile
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * [LaunchedEffect] 訊息首次載入完成且尚未自動滾動時，滾動至最後一則訊息，
 * 並記錄目前的訊息列表。
 */
suspend fun ChatAutoScrollEffect(
    listState: LazyListState,
    uiState: State<ChatRoomUiState>,
    isAutoScrolling: MutableState<Boolean>,
    lastItems: MutableState<List<MessageWithProfile>>
) {
    if (uiState.value.messages.isNotEmpty() && !uiState.value.isLoading && !isAutoScrolling.value) {
        // Targets the last index; for example, 20 messages scroll to index 19.
        val index = uiState.value.messages.size - 1
        listState.animateScrollToItem(index)
        isAutoScrolling.value = true
        lastItems.value = uiState.value.messages
    }
}
