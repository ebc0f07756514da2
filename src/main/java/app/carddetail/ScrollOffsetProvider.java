/*
 * Computes a float scroll value from a LazyListState. While the first item is still the first
 * visible one, it returns that item's pixel offset; once the list has scrolled beyond it, it
 * returns the fixed $revealHeightPx. Both classId branches compute the same thing.
 */
package app.carddetail;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

public final class ScrollOffsetProvider implements Function0 {
    public final int classId;
    public final LazyListState $listState;
    public final float $revealHeightPx;

    public ScrollOffsetProvider(LazyListState lazyListState, float f, int classId) {
        this.classId = classId;
        this.$listState = lazyListState;
        this.$revealHeightPx = f;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                LazyListState lazyListState = this.$listState;
                int firstVisibleItemIndex = lazyListState.getFirstVisibleItemIndex();
                int scrollOffset = lazyListState.getFirstVisibleItemScrollOffset();
                float f = scrollOffset;
                // Example: index 0 with offset 120 gives 120f, and index 2 gives $revealHeightPx
                // whatever its offset. The offset is not capped, so on item 0 the value can exceed
                // $revealHeightPx.
                if (firstVisibleItemIndex == 0) {
                    return Float.valueOf(f);
                }
                return Float.valueOf(this.$revealHeightPx);
            default:
                LazyListState lazyListState2 = this.$listState;
                int firstVisibleItemIndex2 = lazyListState2.getFirstVisibleItemIndex();
                int scrollOffset2 = lazyListState2.getFirstVisibleItemScrollOffset();
                float f2 = scrollOffset2;
                if (firstVisibleItemIndex2 == 0) {
                    return Float.valueOf(f2);
                }
                return Float.valueOf(this.$revealHeightPx);
        }
    }
}
