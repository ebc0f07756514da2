/*
 * Sets flag to true after a 100 ms delay, only when enabled is set and the flag is still false.
 */
package ui.collection.album

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * 條件成立且旗標尚未設定時，延遲 100ms 後將旗標設為 true。
 */
class DelayedFlagSetter(
    private val enabled: Boolean,
    private val flag: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // An already true flag returns at once without waiting.
        if (enabled && !flag.value) {
            delay(100)
            flag.value = true
        }
    }
}
