/*
 * Holds busy true while block runs; finally resets it, even on failure or cancellation.
 */
package app.ui.components

import androidx.compose.runtime.MutableState

suspend fun BusyFlagCoroutine(busy: MutableState<Boolean>, block: suspend () -> Unit) {
    busy.value = true
    try {
        block()
    } finally {
        busy.value = false
    }
}
