/*
 * Renders a list of category names as a horizontally scrolling row of rounded labels. GroupChips
 * lazily builds one GroupChip per string. All chips share a single ChipStyle, which supplies the
 * background and text colors, corner radius, paddings and font size.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * 分類標籤組件。
 *
 * 顯示單個分類標籤的文字，並使用指定的樣式進行渲染，
 * 包括背景色、圓角、內邊距和文字字型。
 *
 * @param text 標籤的文字內容。
 * @param chip 標籤的樣式配置。
 * @param modifier 應用於標籤的修飾符。
 */
@Composable
fun GroupChip(
    text: String,
    chip: ChipStyle,
    modifier: Modifier,
) {
    val baseTextStyle = MaterialTheme.typography.labelSmall
    // The line height is tied to the font size at 1.2x, so 10 sp gives 12 sp. This makes the chip
    // height follow chip.fontSize instead of the theme's labelSmall line height.
    val textStyle =
        baseTextStyle.copy(
            fontSize = chip.fontSize,
            lineHeight = chip.fontSize * 1.2f,
        )

    val shape = RoundedCornerShape(chip.cornerRadius)
    // Modifier order matters here. The background is applied before both paddings, so the colored
    // shape covers them. The extra 2 dp end padding makes the right inset 2 dp wider than the
    // left. A single line with ellipsis keeps long names from wrapping.
    Text(
        text = text,
        modifier =
            modifier
                .background(color = chip.backgroundColor, shape = shape)
                .padding(horizontal = chip.horizontalPadding, vertical = chip.verticalPadding)
                .padding(end = 2.dp),
        color = chip.textColor,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = textStyle,
    )
}

/**
 * 分類標籤展示組件。
 *
 * 以水平滾動列表形式顯示多個分類標籤。
 * 標籤使用統一的樣式進行渲染，支援滾動以顯示所有分類。
 *
 * @param chips 要顯示的分類名稱列表。
 * @param modifier 應用於標籤列表的修飾符。
 * @param style 標籤的樣式配置，預設使用 ChipStyle.Default。
 */
@Composable
fun GroupChips(
    chips: List<String>,
    modifier: Modifier = Modifier,
    style: ChipStyle = ChipStyle.Default,
) {
    // An empty list emits nothing, so no empty row takes up layout space.
    if (chips.isEmpty()) return
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Items are identified by position only, so duplicate names are each shown.
        items(chips) { chipTitle ->
            GroupChip(text = chipTitle, chip = style, modifier = Modifier)
        }
    }
}
