/*
 * Waits two seconds, then calls loadMore.
 */
package app.discussion

import kotlinx.coroutines.delay

private suspend fun JournalFeedViewModel.refreshDelay() {
            delay(2000)
            // After delay, trigger load more
            loadMore()
        }
