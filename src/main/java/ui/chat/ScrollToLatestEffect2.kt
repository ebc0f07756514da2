/*
 * Follows new messages while the user stays near the bottom. It compares the current list against
 * the lastItems baseline, scrolls only for small appends at the tail, and then advances the
 * baseline.
 */
package ui.chat

import com.zalrivel.zalrivel.domain.model.MessageWithProfile
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * [LaunchedEffect] 一般訊息更新。
 * 新訊息附加於列表尾端且畫面接近底部時，滾動至最新訊息。
 */
suspend fun ScrollToLatestEffect2(
    listState: LazyListState,
    isAtBottom: MutableState<Boolean>,
    lastItems: MutableState<List<MessageWithProfile>>,
    uiState: State<ChatRoomUiState>
) {
    if (isAtBottom.value && uiState.value.messages.isNotEmpty() && lastItems.value.isNotEmpty()) {
        val lastSize = lastItems.value.size
        val newSize = uiState.value.messages.size

        // 舊列表為新列表的前段時，代表新訊息附加於尾端
        if (newSize > lastSize) {
            // The prefix check makes only tail appends count, so a list with older messages
            // prepended or with changed contents never scrolls.
            val isIncrementalLoad = lastSize <= uiState.value.messages.size &&
                    uiState.value.messages.take(lastSize) == lastItems.value

            if (isIncrementalLoad) {
                val firstVisibleItemIndex = listState.firstVisibleItemIndex
                // With 10 old messages the threshold is 8, so index 8 or later must be the first
                // visible item; lists of two or fewer messages clamp it to 0.
                val visibilityThreshold = (lastSize - 2).coerceAtLeast(0)

                // 如果訊息追加至底端，且可視範圍還靠近底部，即推送滑動
                if (firstVisibleItemIndex >= visibilityThreshold && newSize - lastSize <= 3) {
                    listState.animateScrollToItem(newSize - 1)
                }
            }
        }
    }

    // 未在載入更多訊息時，更新基準訊息列表
    if (!uiState.value.isLoadingMore && isAtBottom.value) {
        // The baseline moves only at the bottom and outside load-more, so scrolling up keeps the
        // old baseline.
        lastItems.value = uiState.value.messages
    }
}
