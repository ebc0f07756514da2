/*
 * Composable grid-item content that shows a fixed heading above a horizontally scrolling row of
 * items. Item taps go through an ItemClickAdapter built from 9, the click callback and the list.
 * Apart from that number and the heading text, it matches the groups row.
 */
package app.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.seriesdetail.ItemClickAdapter
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Serves as a lazy grid item's content; the LazyGridItemScope argument is not read.
 */
class SearchSeriesRowContent(
    private val onItemClick: (Any) -> Unit,
    private val items: List<Any>,
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(
        gridItem: LazyGridItemScope,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "系列",
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp),
                color = AppColors.textColor(),
                style = AppTypography.smallBody
            )
            // remember is keyed on items and onItemClick, so the adapter is created again only
            // when either changes. A new list instance, even with equal contents, still counts as
            // a change under equals.
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                content = remember(items, onItemClick) { ItemClickAdapter(9, onItemClick, items) }
            )
        }
    }
}
