/*
 * Collects the grid's last visible item index as a suspending loop and asks the view model to load
 * more whenever that index changes.
 */
package app.search

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

/**
 * 觀察結果網格的捲動位置，並交由 ViewModel 決定是否載入更多結果。
 */
internal suspend fun SearchGridScrollEffect(
	gridState: LazyGridState,
	viewModel: TagViewModel,
	uiState: State<CardSearchUiState>,
) {
	snapshotFlow { gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
		.collect { lastVisibleIndex ->
			if (lastVisibleIndex != null && !uiState.value.isLoadingMore) {
				viewModel.loadMoreIfNeeded(lastVisibleIndex)
			}
		}
}
