/*
 * Keeps the card search's query and results in state flows and its recent searches in a
 * preferences DataStore. Typing sets the query. A collector in init waits for 300 ms of quiet,
 * drops repeats, cancels any page load, then either clears the results or runs a fresh search of
 * cards, series and groups in parallel. load() appends the next 20 cards from currentOffset. A
 * fresh search that finds anything moves its query to the front of the stored list, and the
 * DataStore collector copies that list back into uiState.
 */
package app.search

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.repository.CollectionRepository
import com.zalrivel.zalrivel.data.repository.searchCards
import com.zalrivel.zalrivel.data.repository.searchGroups
import com.zalrivel.zalrivel.data.repository.searchSeries
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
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

/** The card search's own preferences: its recent searches. */
val Context.searchDataStore: DataStore<Preferences> by preferencesDataStore(name = "card_search")

/**
 * View model for the card search screen: the query text and the search UI state. Query changes
 * are debounced and each new one replaces the search still running; load() appends the next page.
 * A query that found something is kept first among the ten recent searches in [dataStore].
 */
@OptIn(FlowPreview::class)
class TagViewModel(val dataStore: DataStore<Preferences>? = null, val repository: CollectionRepository = CollectionRepository()) : ViewModel() {
    // All recent searches sit under this one key as a string set, so a query is stored at most
    // once.
    private val recentSearchesKey = stringSetPreferencesKey("recent_searches")
    val state = MutableStateFlow(CardSearchUiState(emptyList(), emptyList(), emptyList(), emptyList(), false, true, 0, null))
    val uiState: StateFlow<CardSearchUiState> = state.asStateFlow()
    private val mutableQuery = MutableStateFlow("")
    // Holds only the latest next-page load, so a new query can cancel it. A fresh search instead
    // runs inside collectLatest, which cancels it when the next query arrives.
    private var pageJob: Job? = null
    val query: StateFlow<String> = mutableQuery.asStateFlow()

    init {
        viewModelScope.launch {
            // Example: typing "a" then "ab" within 300 ms yields one search, for "ab". Going "ab"
            // → "a" → "ab" inside one quiet period emits "ab" again, and distinctUntilChanged
            // drops it.
            mutableQuery.debounce(300).distinctUntilChanged().collectLatest { q ->
                pageJob?.cancel()
                // A blank query, empty or only spaces, clears the results and sets hasMore to
                // false, so load() has nothing to page.
                if (q.isBlank()) resetState() else search(q, reset = true)
            }
        }
        // Without a DataStore the recent list stays empty, and the add and clear calls do nothing
        // because both go through dataStore?.
        dataStore?.let { store ->
            viewModelScope.launch { store.data.collect { p -> state.update { it.copy(recentSearches = p[recentSearchesKey].orEmpty().toList()) } } }
        }
    }

    fun selectRecentSearch(q: String) = updateSearchQuery(q)

    fun clearRecentSearches() { viewModelScope.launch { dataStore?.edit { it[recentSearchesKey] = emptySet() } } }

    private suspend fun addRecentSearch(q: String) {
        // Example: stored {"b","a"} with query "a" gives listOf("a") + {"b"} = ["a","b"]. Only the
        // first 10 entries are kept, so the set never holds more than ten.
        dataStore?.edit { p -> p[recentSearchesKey] = (listOf(q) + p[recentSearchesKey].orEmpty().minus(q)).take(10).toSet() }
    }

    fun updateSearchQuery(q: String) { mutableQuery.value = q }

    /** Next page of cards for the current query, when one exists and none is loading. */
    fun load() {
        val s = state.value
        // This guard stops overlapping page loads, paging past the last page, and paging a cleared
        // query.
        if (s.isSearching || !s.hasMore || mutableQuery.value.isBlank()) return
        pageJob = viewModelScope.launch { search(mutableQuery.value, reset = false) }
    }

    fun clearError() = state.update { it.copy(errorMessage = null) }

    fun resetState() = state.update { it.copy(searchResults = emptyList(), searchResultGroups = emptyList(), searchResultSeries = emptyList(), isSearching = false, hasMore = false, currentOffset = 0, errorMessage = null) }

    // coroutineScope makes the async requests children of the caller. Cancelling the caller,
    // through collectLatest or pageJob, cancels them all. A failure in one request cancels its
    // siblings and is thrown on to the caller.
    private suspend fun search(q: String, reset: Boolean) = coroutineScope {
        if (reset) {
            state.update { it.copy(searchResults = emptyList(), searchResultGroups = emptyList(), searchResultSeries = emptyList(), isSearching = true, hasMore = true, currentOffset = 0, errorMessage = null) }
            val cards = async { repository.searchCards(q, 0, 20) }
            val series = async { repository.searchSeries(q, limit = 10) }
            val groups = async { repository.searchGroups(q, limit = 10) }
            // All three requests are already running; the await order only decides when each value
            // is read.
            val result = cards.await()
            val seriesFound = series.await()
            val groupsFound = groups.await()
            // The offset becomes the number of cards received, e.g. 20, so the next page starts at
            // 20. hasMore comes straight from the repository's answer.
            state.update { it.copy(searchResults = result.cards, searchResultGroups = groupsFound, searchResultSeries = seriesFound, isSearching = false, hasMore = result.hasMore, currentOffset = result.cards.size) }
            // The query is recorded only when at least one of the three lists found something; an
            // empty search leaves the recent list as it is.
            if (result.cards.isNotEmpty() || seriesFound.isNotEmpty() || groupsFound.isNotEmpty()) addRecentSearch(q)
        } else {
            state.update { it.copy(isSearching = true) }
            // The offset is read from state when the call runs. With 20 cards loaded and a full
            // page of 20 returned, the offset becomes 40.
            val result = repository.searchCards(q, state.value.currentOffset, 20)
            state.update { it.copy(searchResults = it.searchResults + result.cards, isSearching = false, hasMore = result.hasMore, currentOffset = it.currentOffset + result.cards.size) }
        }
    }
}
