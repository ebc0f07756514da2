/*
 * Suspends for three seconds, then invokes the callback once unless cancelled during the wait.
 */
package ui.calendar

import kotlinx.coroutines.delay

internal suspend fun runDelayedCallback(onDone: () -> Unit) {
    delay(3000L)
    onDone()
}
