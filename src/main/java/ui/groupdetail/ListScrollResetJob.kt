/*
 * Suspends until cancelled, observing ScrollOffsetProvider's reading of listState as a snapshot
 * flow and passing each emission to FloatStateCollector for floatState.
 */
package ui.groupdetail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.snapshotFlow
import app.carddetail.FloatStateCollector
import app.carddetail.ScrollOffsetProvider

suspend fun ListScrollResetJob(listState: LazyListState, threshold: Float, floatState: MutableFloatState) {
    snapshotFlow(ScrollOffsetProvider(listState, threshold))
        .collect(FloatStateCollector(floatState))
}
