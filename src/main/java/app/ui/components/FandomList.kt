/*
 * Renders a lazily composed horizontal row of single-line chips for a list of fandom names.
 * FandomList asks calculateDisplayedChips for the chips to show under the given display mode and
 * passes each chip's text and ChipStyle to FandomChip, which draws a rounded, padded, ellipsized
 * label.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Fandom Chip Composable
 */
@Composable
fun FandomChip(
    text: String,
    style: ChipStyle,
    modifier: Modifier = Modifier
) {
    // Background comes before padding, so the colored shape covers the padded area, including the
    // extra 2dp end padding; line height is 1.2 times the font size, so 12sp gives 14.4sp.
    Text(
        text = text,
        modifier = modifier
            .background(
                color = style.backgroundColor,
                shape = RoundedCornerShape(style.cornerRadius)
            )
            .padding(
                horizontal = style.horizontalPadding,
                vertical = style.verticalPadding
            )
            .padding(end = 2.dp),
        style = MaterialTheme.typography.labelSmall.copy(
            fontSize = style.fontSize,
            lineHeight = style.fontSize * 1.2f
        ),
        color = style.textColor,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * Fandom List Composable
 */
@Composable
fun FandomList(
    fandoms: List<String>,
    modifier: Modifier? = Modifier,
    displayMode: DisplayMode
) {
    // An empty list composes nothing, not even an empty row.
    if (fandoms.isEmpty()) return

    LazyRow(
        modifier = modifier ?: Modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Keys are index based, and the more chip always gets the same key, so at most one more
        // chip may appear or the keys would repeat.
        itemsIndexed(
            items = calculateDisplayedChips(fandoms, displayMode),
            key = { index, chip ->
                if (chip.isMoreChip) "more_chip" else "fandom_$index"
            }
        ) { _, chip ->
            FandomChip(
                text = chip.text,
                style = chip.style
            )
        }
    }
}
