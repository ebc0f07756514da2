/*
 * Clears the flag after 100 ms; cancelling the coroutine during the delay leaves it set.
 */
package app.lambdas

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun AutoDismissEffect(flag: MutableState<Boolean>) {
    delay(100)
    flag.value = false
}
