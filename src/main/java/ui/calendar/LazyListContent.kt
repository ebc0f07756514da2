/*
 * Fills a lazy list or lazy grid with one entry per element of items, as a callable that receives
 * the builder scope. Each case picks the scope type, a content-type provider built from the list
 * with its own number, and an ItemContent renderer. The renderer gets the list and both action
 * callbacks. The scope passed in must match the case: case 1 expects LazyGridScope and all others
 * expect LazyListScope.
 */
package ui.calendar

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.profile.ChipItemKeyProvider
import ui.collection.album.ListIndexAccessor
import ui.friend.KeyProvider

// Several lazy list/grid builders in one class; caseId selects which one runs.
class LazyListContent(
    val items: List<*>,
    val onItemAction: Function1<*, Unit>,
    val onItemSecondaryAction: Function1<*, Unit>,
    val caseId: Int
) : (Any) -> Unit {
    /**
     * item is the builder receiver, not a list element; casting it to the wrong scope type throws.
     */
    override operator fun invoke(item: Any) {
        when (caseId) {
            0 -> (item as LazyListScope).items(count = items.size, contentType = ChipItemKeyProvider(items, 14), itemContent = ItemContent(group = items, onNavigateToPostDetail = onItemAction, onToggleMenu = onItemSecondaryAction, caseId = 0))
            1 -> (item as LazyGridScope).items(count = items.size, contentType = ListIndexAccessor(items, 9), itemContent = ItemContent(group = items, onNavigateToPostDetail = onItemAction, onToggleMenu = onItemSecondaryAction, caseId = 1))
            2 -> (item as LazyListScope).items(count = items.size, contentType = ListIndexAccessor(items, 22), itemContent = ItemContent(group = items, onNavigateToPostDetail = onItemAction, onToggleMenu = onItemSecondaryAction, caseId = 2))
            // Only the first three elements are used, so a list of 10 gives 3 entries and a list
            // of 2 gives 2. The count, content type and renderer all use the shortened list, which
            // keeps their indices in range.
            3 -> { val list = items.take(3)
                (item as LazyListScope).items(count = list.size, contentType = ListIndexAccessor(list, 26), itemContent = ItemContent(group = list, onNavigateToPostDetail = onItemAction, onToggleMenu = onItemSecondaryAction, caseId = 3))
            }
            // This branch passes caseId 5 to ItemContent, and the else branch passes 4, so the
            // renderer's numbering must be matched against ItemContent and not against this when.
            4 -> (item as LazyListScope).items(count = items.size, contentType = KeyProvider(items, 1), itemContent = ItemContent(group = items, onNavigateToPostDetail = onItemAction, onToggleMenu = onItemSecondaryAction, caseId = 5))
            else -> (item as LazyListScope).items(count = items.size, contentType = ListIndexAccessor(items, 28), itemContent = ItemContent(group = items, onNavigateToPostDetail = onItemAction, onToggleMenu = onItemSecondaryAction, caseId = 4))
        }
    }
}
