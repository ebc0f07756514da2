/*
 * After a 100 ms delay, moves the next queued deep link into pendingDeepLinkState, but only while
 * no link is pending, so queued links are handed over one at a time.
 */
package app.collection

import android.util.Log
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine to process queued deep links
 */
class DeepLinkQueueCoroutine(private val router: PushNotificationRouter) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        kotlinx.coroutines.delay(100)

        if (router.pendingDeepLinkState.value == null && router.deferredLinks.isNotEmpty()) {
            // poll returns null if the queue emptied after the check, hence the null test below.
            val nextLink = router.deferredLinks.poll()
            if (nextLink != null) {
                Log.d("PushNotificationRouter", "Processing next queued deep link: $nextLink")
                router.pendingDeepLinkState.value = nextLink
            }
        }
    }
}
