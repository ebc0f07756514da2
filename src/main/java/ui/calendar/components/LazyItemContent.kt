/*
 * Renders one filter chip, selected when its type equals selectedType; clicking it reports the
 * chip's type.
 */
package ui.calendar.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
internal fun LazyItemContent(
    chip: FilterChip,
    selectedType: String?,
    onDateSelected: (String?) -> Unit,
) {
    val isSelected = selectedType == chip.type
    // Remembered so recompositions reuse the same click lambda.
    val onClick = remember(onDateSelected, chip) { { onDateSelected(chip.type) } }
    FilterChipButton(chip, isSelected, onClick, Modifier)
}
