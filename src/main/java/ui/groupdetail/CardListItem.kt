/*
 * Renders one lazy-list item. It reads the current series from the shared UI state and shows them
 * in a SeriesSection with bottom padding, passing item clicks to the String callback.
 */
package ui.groupdetail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class CardListItem(
    val onItemClick: (String) -> Unit,
    val uiState: State<GroupDetailUiState>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Reading uiState.value during composition subscribes this item to the state, so it
        // recomposes when the series change.
        val series = uiState.value.series
        SeriesSection(
            series = series,
            onItemClick = onItemClick,
            modifier = Modifier.padding(bottom = 24.dp)
        )
    }
}
