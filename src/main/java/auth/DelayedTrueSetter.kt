/*
 * Suspends 300 ms, then sets the given flag to true.
 */
package auth

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * 延遲 true 設定器
 * 功能：固定延遲 300ms 後設為 true
 */
suspend fun DelayedTrueSetter(flagState: MutableState<Boolean>) {
    delay(300)
    flagState.value = true
}
