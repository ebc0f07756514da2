/*
 * Wraps two unrelated actions behind one Function1, and kind picks which one runs when it is
 * invoked.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.myuploads

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import com.zalrivel.zalrivel.domain.model.Card

internal class GridContent(private val kind: Int, private val other: Any, private val receiver: Any) : kotlin.jvm.functions.Function1<Any?, kotlin.Unit> {
    override fun invoke(p1: Any?) {
        // Kind 0 expects a LazyGridScope, a card list and an item composable; any other kind
        // ignores the throwable and removes receiver from the callbacks of other's x; mismatched
        // argument types throw ClassCastException.
        when (kind) {
            // 網格：每張卡片交給傳入的項目內容繪製
            0 -> (p1 as LazyGridScope).items(
    items = other as List<Card>,
    itemContent = receiver as (@Composable LazyGridItemScope.(Card) -> Unit),
)
            else -> (p1 as Throwable).let { (other as kotlinx.coroutines.android.HandlerContext).handler.removeCallbacks(receiver as Runnable) }
        }
    }
}
