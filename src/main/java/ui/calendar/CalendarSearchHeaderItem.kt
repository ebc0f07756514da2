/*
 * Renders the search-results header as a lazy-list item, reading the query, the visible item
 * count, the filter and the tab from the current UI state.
 */
package ui.calendar

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.CalendarSearchHeaderItem(
    viewModel: CalendarViewModel,
    state: State<CalendarUiState>,
) {
    // The count is visibleItems.size, recomputed on each recomposition, and remember keeps one
    // ViewModelAction until viewModel changes.
    SearchResultsHeader(
        state.value.searchQuery,
        state.value.visibleItems.size,
        state.value.selectedFilterType,
        state.value.selectedTabIndex,
        remember(viewModel) { ViewModelAction(viewModel, 1) },
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
    )
}
