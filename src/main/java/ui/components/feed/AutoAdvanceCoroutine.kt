/*
 * Waits ten seconds, then animates the pager one page forward, wrapping from the last page to the
 * first.
 */
package ui.components.feed

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Auto-advance logic
suspend fun autoAdvance(
    items: List<Any>,
    pagerState: PagerState,
    scope: CoroutineScope
) {
    if (items.size > 1) {
        delay(10000) // 10 segundos
        // With 3 items on page 2, (2 + 1) % 3 gives 0, so the carousel loops back to the start.
        val nextPage = (pagerState.currentPage + 1) % items.size
        scope.launch {
            pagerState.animateScrollToPage(nextPage)
        }
    }
}
