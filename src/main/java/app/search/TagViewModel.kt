package app.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.repository.CollectionRepository
import com.zalrivel.zalrivel.data.repository.searchCards
import com.zalrivel.zalrivel.data.repository.searchSeries
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * View model for the card search screen: the query text and the search UI state. Query changes
 * are debounced and each new one replaces the search still running; load() appends the next page.
 */
@OptIn(FlowPreview::class)
class TagViewModel(val repository: CollectionRepository = CollectionRepository()) : ViewModel() {
    val state = MutableStateFlow(CardSearchUiState(emptyList(), emptyList(), emptyList(), emptyList(), false, true, 0, null))
    val uiState: StateFlow<CardSearchUiState> = state.asStateFlow()
    private val mutableQuery = MutableStateFlow("")
    val query: StateFlow<String> = mutableQuery.asStateFlow()

    init {
        viewModelScope.launch {
            mutableQuery.debounce(300).distinctUntilChanged().collectLatest { q ->
                if (q.isBlank()) resetState() else search(q, reset = true)
            }
        }
    }

    fun updateSearchQuery(q: String) { mutableQuery.value = q }

    /** Next page of cards for the current query, when one exists and none is loading. */
    fun load() {
        val s = state.value
        if (s.isSearching || !s.hasMore || mutableQuery.value.isBlank()) return
        viewModelScope.launch { search(mutableQuery.value, reset = false) }
    }

    fun clearError() = state.update { it.copy(errorMessage = null) }

    fun resetState() = state.update { it.copy(searchResults = emptyList(), searchResultGroups = emptyList(), searchResultSeries = emptyList(), isSearching = false, hasMore = false, currentOffset = 0, errorMessage = null) }

    private suspend fun search(q: String, reset: Boolean) = coroutineScope {
        if (reset) {
            state.update { it.copy(searchResults = emptyList(), searchResultSeries = emptyList(), isSearching = true, hasMore = true, currentOffset = 0, errorMessage = null) }
            val cards = async { repository.searchCards(q, 0, 20) }
            val series = async { repository.searchSeries(q, limit = 10) }
            val result = cards.await()
            val seriesFound = series.await()
            state.update { it.copy(searchResults = result.cards, searchResultSeries = seriesFound, isSearching = false, hasMore = result.hasMore, currentOffset = result.cards.size) }
        } else {
            state.update { it.copy(isSearching = true) }
            val result = repository.searchCards(q, state.value.currentOffset, 20)
            state.update { it.copy(searchResults = it.searchResults + result.cards, isSearching = false, hasMore = result.hasMore, currentOffset = it.currentOffset + result.cards.size) }
        }
    }
}
