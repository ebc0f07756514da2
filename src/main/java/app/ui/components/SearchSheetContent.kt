/*
 * Builds the search sheet: a top bar, a search bar bound to the state's text, and a body picked
 * from the current state. Each keystroke writes the text into the ViewModel state, cancels the
 * debounce job held in pendingItem, and launches a new debounceSearch in the given scope. Only the
 * last keystroke within 300ms leads to a search. The clear action resets the text and results
 * together.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 検索シートの内容
 */
@Composable
fun SearchSheetContent(
    onDismiss: () -> Unit,
    viewModel: SearchViewModel,
    uiState: State<EventActivitySearchState>,
    onItemClick: (String?) -> Unit?,
    onSecondaryClick: (String?) -> Unit?,
    pendingItem: Ref.ObjectRef<Job?>,
    scope: CoroutineScope
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.9f)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // トップバー
        topBar(onDismiss)
        
        // 検索バー
        val currentState = uiState.value
        // Only the last keystroke's debounce survives: the previous one is cancelled.
        val onSearchTextChange = { keyword: String ->
            viewModel.mutableState.update { it.copy(searchText = keyword) }
            pendingItem.element?.cancel()
            pendingItem.element = scope.launch { debounceSearch(viewModel) }
        }
        // This lambda is remembered per viewModel, so the same instance is kept across
        // recompositions. It empties the text and the results in a single state update.
        val onSearchClick = remember(viewModel) { { viewModel.mutableState.update { it.copy(searchText = "", searchResults = emptyList()) } } }
        
        searchBar(
            searchText = currentState.searchText,
            onSearchTextChange = onSearchTextChange,
            onSearchClick = onSearchClick
        )
        
        // コンテンツ
        if (currentState.isLoading) {
            // ローディング状態
            loadingContent()
        } else {
            // 検索文字列が空: 全件表示
            if (currentState.searchText.isEmpty() && currentState.allItems.isNotEmpty()) {
                // When the text is empty and there is at least one item, every item is listed. The
                // later branches are checked in order. Non-empty text while the debounce job is
                // still active shows loading. Non-empty text with no results shows the
                // empty-search view. Any results are shown as a list. For example, empty text with
                // no items falls through to emptyContent.
                val clickHandler = remember(onItemClick, onSecondaryClick, onDismiss) {
                    CalendarItemClickHandler(onItemClick, onSecondaryClick, onDismiss, 0)
                }
                allItemsContent(currentState.allItems, clickHandler)
            } else if (currentState.searchText.isNotEmpty() && pendingItem.element?.isActive == true) {
                // 検索中
                loadingContent()
            } else if (currentState.searchText.isNotEmpty() && currentState.searchResults.isEmpty()) {
                // 検索結果がない
                emptySearchContent()
            } else if (currentState.searchResults.isNotEmpty()) {
                // 検索結果あり
                val clickHandler = remember(onItemClick, onSecondaryClick, onDismiss) {
                    CalendarItemClickHandler(onItemClick, onSecondaryClick, onDismiss, 1)
                }
                searchResultsContent(currentState.searchResults, clickHandler)
            } else {
                // 空状態
                emptyContent()
            }
        }
    }
}
