/*
 * After a two-second delay, a non-empty error message triggers onClear. An empty message does
 * nothing.
 */
package ui.chat

import androidx.compose.runtime.State
import kotlinx.coroutines.delay

/**
 * [LaunchedEffect] 輸入建立頁面報錯後 2 秒自動取消殘留警告。
 */
suspend fun DelayedClearEffect(
    inputState: State<CreateOrNavigateChatUiState>,
    onClear: () -> Unit
) {
    if (inputState.value.errorMessage.isNotEmpty()) {
        delay(2000)
        onClear()
    }
}
