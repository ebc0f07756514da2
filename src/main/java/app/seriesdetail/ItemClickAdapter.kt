/*
 * Populates a lazy list or lazy grid scope from one list. invoke casts its argument to the scope
 * type its kind expects, registers one entry per element, and renders each index through
 * ListItemContent with a per-kind variant number and the shared itemContent callback. Most kinds
 * differ only in that variant number and in the contentType provider and tag they pass. Only kinds
 * 0 and 1 supply keys; the rest leave key null. Every branch returns Unit.
 */
package app.seriesdetail

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.profile.CallbackDispatcher
import app.profile.ChipItemKeyProvider
import app.deeplink.NavigationLambda
import app.ui.components.ButtonContentLambda2
import ui.collection.album.ListIndexAccessor
import ui.friend.KeyProvider

/**
 * Fills lazy lists and grids with [items], the variant chosen by [kind].
 * Kind 2 instead passes [items] to [itemContent] when its argument is true.
 */
class ItemClickAdapter(
    val kind: Int,
    val itemContent: (Any?) -> Any,
    val items: List<Any?>,
) : (Any?) -> Any {

    /**
     * Shortcut that fixes kind 2, the only branch that neither casts to a scope nor registers
     * items.
     */
    constructor(itemContent: (Any?) -> Any, items: List<Any?>) : this(
        kind = 2,
        itemContent = itemContent,
        items = items
    )

    /**
     * Each branch casts p1 to the scope its kind expects, so handing a grid scope to a list kind,
     * or the reverse, throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val scope = p1 as LazyListScope
                val itemContent = itemContent
                val items = items
                // Kind 0 wraps this selector with items in SearchHeaderUpdate to derive each
                // index's key. Stable keys let Compose keep per-item state when entries move or
                // are removed.
                val keySelector = CallbackDispatcher(7)
                // An empty list registers no entries. Each index is rendered by ListItemContent
                // variant 0 with the same list and callback.
                scope.items(
                    count = items.size,
                    key = SearchHeaderUpdate(0, keySelector, items),
                    contentType = ChipItemKeyProvider(items, 7)
                ) { index ->
                    ListItemContent(0, itemContent, items, index)
                }
                return Unit
            }

            1 -> {
                val scope = p1 as LazyListScope
                val itemContent = itemContent
                val items = items
                // Kind 1 repeats kind 0's shape with a different key selector and tag 11,
                // rendering through variant 3.
                val keySelector = NavigationLambda(11)
                scope.items(
                    count = items.size,
                    key = SearchHeaderUpdate(3, keySelector, items),
                    contentType = ChipItemKeyProvider(items, 11)
                ) { index ->
                    ListItemContent(3, itemContent, items, index)
                }
                return Unit
            }

            2 -> {
                // A null or non-Boolean argument throws here. On false nothing happens; on true
                // the whole list goes to itemContent at once rather than item by item.
                if ((p1 as Boolean)) {
                    itemContent(items)
                }
                return Unit
            }

            3 -> {
                val scope = p1 as LazyGridScope
                val itemContent = itemContent
                val items = items
                // The grid is sized from this derived list, not from items. Count, contentType and
                // rendering all index into groupCards, so mixing the two lists would misalign
                // indices.
                val groupCards = R4.t_2.W0(items, 12)
                // With key null, entries are identified by position. With span null, each entry
                // takes the grid's default single cell.
                scope.items(
                    count = groupCards.size,
                    key = null,
                    span = null,
                    contentType = ChipItemKeyProvider(groupCards, 25)
                ) { index ->
                    ListItemContent(6, itemContent, groupCards, index)
                }
                return Unit
            }

            // Kinds 4 and 5 are grid variants that differ only in contentType tag (26, 28) and
            // render variant (7, 8).
            4 -> {
                val scope = p1 as LazyGridScope
                val itemContent = itemContent
                val items = items
                scope.items(
                    count = items.size,
                    key = null,
                    span = null,
                    contentType = ChipItemKeyProvider(items, 26)
                ) { index ->
                    ListItemContent(7, itemContent, items, index)
                }
                return Unit
            }

            5 -> {
                val scope = p1 as LazyGridScope
                val itemContent = itemContent
                val items = items
                scope.items(
                    count = items.size,
                    key = null,
                    span = null,
                    contentType = ChipItemKeyProvider(items, 28)
                ) { index ->
                    ListItemContent(8, itemContent, items, index)
                }
                return Unit
            }

            6 -> {
                val scope = p1 as LazyGridScope
                val itemContent = itemContent
                val items = items
                // From kind 6 on, contentType comes from ListIndexAccessor instead of
                // ChipItemKeyProvider, each kind with its own tag.
                scope.items(
                    count = items.size,
                    key = null,
                    span = null,
                    contentType = ListIndexAccessor(items, 0)
                ) { index ->
                    ListItemContent(10, itemContent, items, index)
                }
                return Unit
            }

            7 -> {
                val scope = p1 as LazyGridScope
                val itemContent = itemContent
                val items = items
                scope.items(
                    count = items.size,
                    key = null,
                    span = null,
                    contentType = ListIndexAccessor(items, 1)
                ) { index ->
                    ListItemContent(11, itemContent, items, index)
                }
                return Unit
            }

            8 -> {
                // Kinds 8 to 11 and 13 are plain list variants. With no keys, remembered item
                // state stays with positions rather than with elements when the list changes
                // order.
                val scope = p1 as LazyListScope
                val itemContent = itemContent
                val items = items
                scope.items(
                    count = items.size,
                    key = null,
                    contentType = ListIndexAccessor(items, 5)
                ) { index ->
                    ListItemContent(15, itemContent, items, index)
                }
                return Unit
            }

            9 -> {
                val scope = p1 as LazyListScope
                val itemContent = itemContent
                val items = items
                scope.items(
                    count = items.size,
                    key = null,
                    contentType = ListIndexAccessor(items, 6)
                ) { index ->
                    ListItemContent(16, itemContent, items, index)
                }
                return Unit
            }

            10 -> {
                val scope = p1 as LazyListScope
                val itemContent = itemContent
                val items = items
                scope.items(
                    count = items.size,
                    key = null,
                    contentType = ListIndexAccessor(items, 8)
                ) { index ->
                    ListItemContent(18, itemContent, items, index)
                }
                return Unit
            }

            11 -> {
                val scope = p1 as LazyListScope
                val itemContent = itemContent
                val items = items
                scope.items(
                    count = items.size,
                    key = null,
                    contentType = ListIndexAccessor(items, 11)
                ) { index ->
                    ListItemContent(19, itemContent, items, index)
                }
                return Unit
            }

            12 -> {
                val scope = p1 as LazyListScope
                val itemContent = itemContent
                val items = items
                // The header is only shown above a non-empty list.
                if (!items.isEmpty()) {
                    // The header is a separate item placed first, so three list entries produce
                    // four lazy items. The indices passed to ListItemContent still start at 0 for
                    // the first list entry.
                    scope.item(content = ButtonContentLambda2.header)
                }
                scope.items(
                    count = items.size,
                    key = null,
                    contentType = ListIndexAccessor(items, 12)
                ) { index ->
                    ListItemContent(20, itemContent, items, index)
                }
                return Unit
            }

            13 -> {
                val scope = p1 as LazyListScope
                val itemContent = itemContent
                val items = items
                scope.items(
                    count = items.size,
                    key = null,
                    contentType = ListIndexAccessor(items, 13)
                ) { index ->
                    ListItemContent(21, itemContent, items, index)
                }
                return Unit
            }

            14 -> {
                // Kind 14 is the last grid variant, with tag 27 and render variant 24.
                val scope = p1 as LazyGridScope
                val itemContent = itemContent
                val items = items
                scope.items(
                    count = items.size,
                    key = null,
                    span = null,
                    contentType = ListIndexAccessor(items, 27)
                ) { index ->
                    ListItemContent(24, itemContent, items, index)
                }
                return Unit
            }

            15 -> {
                // Kind 15 and the fallback switch to KeyProvider for contentType, with tags 5 and
                // 2.
                val scope = p1 as LazyListScope
                val itemContent = itemContent
                val items = items
                scope.items(
                    count = items.size,
                    key = null,
                    contentType = KeyProvider(items, 5)
                ) { index ->
                    ListItemContent(26, itemContent, items, index)
                }
                return Unit
            }

            else -> {
                // Every kind outside 0 to 15, negatives included, falls through to this list
                // variant 25.
                val scope = p1 as LazyListScope
                val itemContent = itemContent
                val items = items
                scope.items(
                    count = items.size,
                    key = null,
                    contentType = KeyProvider(items, 2)
                ) { index ->
                    ListItemContent(25, itemContent, items, index)
                }
                return Unit
            }
        }
    }
}
