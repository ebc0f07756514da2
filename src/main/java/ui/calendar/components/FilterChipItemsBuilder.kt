/*
 * Fills a lazy list through LazyListScope, picking the layout by mode. Mode 0 groups the chips
 * into entries of three, and any other mode gives each chip its own entry.
 */
package ui.calendar.components

import androidx.compose.foundation.lazy.LazyListScope
import app.profile.ChipItemContent
import app.profile.ChipItemKeyProvider
import ui.collection.album.ListIndexAccessor

private class FilterChipItemsBuilder(
    private val items: List<FilterChip>,
    private val mode: Int,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        with(scope) {
            when (mode) {
                0 -> {
                    // For example, 7 chips chunked by 3 give groups of 3, 3 and 1, so the list
                    // gets three entries and the last one is partial.
                    val chunks = items.chunked(3)
                    items(
                        count = chunks.size,
                        key = null,
                        contentType = ChipItemKeyProvider(chunks, 17),
                        itemContent = ChipItemContent(chunks, 3),
                    )
                }

                else -> {
                    items(
                        count = items.size,
                        key = null,
                        contentType = ListIndexAccessor(items, 16),
                        itemContent = ChipItemContent(items, 4),
                    )
                }
            }
        }
    }
}
