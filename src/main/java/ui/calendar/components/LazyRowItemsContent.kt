/*
 * A function object that fills a lazy list scope with one LazyItemContent per chip, passing each
 * chip the shared selection and click callback.
 */
package ui.calendar.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

// Content of a row of filter chips: one item per chip.
internal class LazyRowItemsContent(
    private val items: List<FilterChip>,
    private val selectedType: String?,
    private val onDateSelected: (String?) -> Unit,
    private val variant: Int,
) : (LazyListScope) -> Unit {
    /**
     * Called with the list scope; it adds items to that scope rather than returning them, so chip
     * order follows the items list.
     */
    override fun invoke(scope: LazyListScope) {
        when (variant) {
            0 -> scope.items(items) { chip ->
                LazyItemContent(chip, selectedType, onDateSelected)
            }

            else -> scope.items(items) { chip ->
                LazyItemContent(chip, selectedType, onDateSelected)
            }
        }
    }
}
