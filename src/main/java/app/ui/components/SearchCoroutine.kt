/*
 * Runs one search for the given query, setting isLoading to true before and false after; the
 * results stay in searchResults.
 */
package app.ui.components

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * 搜尋協程
 * @description 在背景執行搜尋
 */
class SearchCoroutine(
    private val viewModel: SearchViewModel,
    private val query: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableState.update { it.copy(isLoading = true) }
        viewModel.performSearchInternal(query)
        viewModel.mutableState.update { it.copy(isLoading = false) }
    }
}
