/*
 * Reloads every item by running a search with an empty query, keeping isLoading true while it
 * runs.
 */
package app.ui.components

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * 載入全部項目
 * @description 以空字串搜尋，並將結果移入全部項目後清空搜尋結果
 */
class ClearSearchAction(
    private val viewModel: SearchViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableState.update { it.copy(isLoading = true) }
        viewModel.performSearchInternal("")
        viewModel.mutableState.update {
            // Reads the searchResults the search just wrote; after a failed search that list is
            // empty, so allItems is cleared.
            it.copy(isLoading = false, allItems = it.searchResults, searchResults = emptyList())
        }
    }
}
