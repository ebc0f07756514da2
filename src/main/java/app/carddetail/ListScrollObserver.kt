/*
 * Feeds values derived from the list state and the threshold into a float state; a snapshot flow
 * never completes, so this call suspends until its coroutine is cancelled.
 */
package app.carddetail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

/**
 * 監聽列表捲動狀態
 */
suspend fun CoroutineScope.ListScrollObserver(
    listState: LazyListState,
    offsetThreshold: Float,
    scrollOffsetState: MutableFloatState
) {
    snapshotFlow(ScrollOffsetProvider(listState, offsetThreshold, 0))
        .collect(FloatStateCollector(scrollOffsetState, 0))
}
