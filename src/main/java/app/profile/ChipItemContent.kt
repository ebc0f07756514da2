/*
 * Draws one lazy-list entry by casting the item at the given index to the type the chosen kind
 * expects. Kinds 0 to 3 treat the item as a String shown as a tag or chip, and any other kind
 * treats it as a ManagedGroup row. The list is untyped, so a kind that does not match the list
 * throws a ClassCastException during composition.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.components.GroupRow
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.ui.components.ManagedGroup
import ui.calendar.components.TextChipContent

/**
 * Lazy list item content; [kind] selects how the entry of [items] at the given index is drawn.
 */
class ChipItemContent(
    private val items: List<*>,
    private val kind: Int
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        when (kind) {
            // Kinds 0 and 3 wrap the text in a translucent surface with 4dp and 12dp corners.
            // Kinds 1 and 2 draw their chip without a wrapper.
            0 -> Surface(shape = RoundedCornerShape(4.dp), color = AppColors.surface.copy(alpha = 0.1f)) { FandomTag(fandom = items[index] as String) }
            1 -> fandomChip(fandom = items[index] as String)
            2 -> tagChip(tag = items[index] as String)
            3 -> Surface(shape = RoundedCornerShape(12.dp), color = AppColors.surface.copy(alpha = 0.1f)) { TextChipContent(text = items[index] as String) }
            else -> GroupRow(group = items[index] as ManagedGroup)
        }
    }
}
