/*
 * Suspends two seconds, then calls onDelay; if cancelled during the wait, the callback never runs.
 */
package ui.calendar

import kotlinx.coroutines.delay

internal suspend fun DelayedCallback(onDelay: () -> Unit) {
        delay(2000L)
        onDelay()
    }
