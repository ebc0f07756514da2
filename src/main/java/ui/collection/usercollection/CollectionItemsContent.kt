/*
 * Fills a lazy list item with the collection cards by handing the stored cards, enabled flag and
 * callbacks to AlbumsSection.
 */
package ui.collection.usercollection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class CollectionItemsContent(
    private val enabled: Boolean,
    private val items: List<CollectionCardData>,
    private val onAction: (CollectionCardData) -> Unit,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
        // Arguments go in the order: click handler, card action, cards, enabled flag.
        AlbumsSection(onClick, onAction, items, enabled)
    }

}
