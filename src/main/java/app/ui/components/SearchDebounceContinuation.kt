/*
 * After a 300ms wait, reads the ViewModel's current search text. Blank text clears the results.
 * Any other text launches a search coroutine in the ViewModel's scope, and each ViewModel's job is
 * tracked in a weak map.
 */
package app.ui.components

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// ViewModel ごとに実行中の検索ジョブを保持する
private val searchJobs = java.util.WeakHashMap<SearchViewModel, Job>()

/**
 * 入力後 300ms 待ってから検索を実行する
 */
suspend fun debounceSearch(viewModel: SearchViewModel) {
    kotlinx.coroutines.delay(300)
    val currentState = viewModel.mutableState.value
    // Because the text is trimmed, input made only of spaces, such as "  ", clears the results
    // instead of searching.
    val searchText = currentState.searchText.trim().toString()
    
    if (searchText.isEmpty()) {
        // 検索結果をクリア
        viewModel.mutableState.update { state ->
            state.copy(searchResults = emptyList())
        }
    } else {
        // 実際の検索処理
        synchronized(searchJobs) {
            // Cancelling inside the lock means a ViewModel never has two searches running at once.
            searchJobs[viewModel]?.cancel()
            searchJobs[viewModel] = viewModel.viewModelScope.launch(block = SearchCoroutine(viewModel, searchText))
        }
    }
}
