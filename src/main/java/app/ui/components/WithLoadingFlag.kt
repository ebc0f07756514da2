/*
 * Sets the flag to true and runs the block. The flag is cleared in finally, so it resets even on
 * an exception or cancellation, and the error is still rethrown.
 */
package app.ui.components

import androidx.compose.runtime.MutableState

/**
 * Wraps an async operation with loading state management.
 *
 * Sets loading to true before execution and false after completion
 * (success or failure).
 *
 * @param loadingState The mutable state to update.
 * @param block The suspend function to execute.
 */
suspend fun withLoadingFlag(
    loadingState: MutableState<Boolean>,
    block: suspend () -> Unit
) {
    loadingState.value = true
    try {
        block()
    } finally {
        loadingState.value = false
    }
}
