/*
 * Sets a loading flag to true while a suspend block runs, and back to false even when the block
 * throws or is cancelled.
 */
package app.ui.components

import androidx.compose.runtime.MutableState

suspend fun loadingFlagCoroutine(loadingState: MutableState<Boolean>, block: suspend () -> Unit) {
    loadingState.value = true
    try {
        block()
    } finally {
        loadingState.value = false
    }
}
