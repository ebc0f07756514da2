package app.ui.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Asks ImageLoadManager to acquire the subject and publishes the result to available; when acquire
 * returns false, it waits before returning.
 */
suspend fun randomDelayCoroutine(subject: Any, available: MutableState<Boolean>) {
    val shouldDelay = ImageLoadManager.acquire(subject)
    available.value = shouldDelay
    if (!shouldDelay) {
        // The range is inclusive, so the wait lasts from 100 to 500 ms.
        val delayMs = (100..500).random()
        delay(delayMs.toLong())
    }
}
