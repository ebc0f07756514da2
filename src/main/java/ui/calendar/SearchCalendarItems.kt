/*
 * Runs a text search over calendar items for the view model and picks the source by
 * selectedTabIndex. Tab 1 asks the repository first and falls back to filtering the loaded
 * trending items. Tabs 2 and 3 filter joined or hosted items, and they start a load when that list
 * is empty. Other tabs use searchExtendedItems. Every branch passes its list to setSearchResults,
 * and an unexpected failure clears isSearchLoading and records an error message.
 */
package ui.calendar

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SearchCalendarItems(private val viewModel: CalendarViewModel, private val query: String) {
    suspend fun run() {
        with(viewModel) {
            _uiState.update { it.copy(isSearchLoading = true) }

            try {
                // currentState is a snapshot taken once, but the joined and hosted branches read
                // uiStateFlow.value again later so they see items that arrived during the wait.
                val currentState = uiStateFlow.value

                // Different search strategies based on current tab
                when (currentState.selectedTabIndex) {
                    1 -> { // Trending tab - try server search first, fallback to client
                        // Only server-search errors land in the inner catch, so they never set the
                        // outer error message.
                        try {
                            val filterType = CalendarViewModel.toGroupFilterType(currentState.currentFilterType)
                            val followedUuids = currentState.followedGroupIds
                            val results = calendarRepository.searchTrendingCalendarItems(
                                query = query,
                                filterType = filterType,
                                followedGroupIds = followedUuids
                            )
                            setSearchResults(query, results)
                        } catch (e: Exception) {
                            if (e is CancellationException) throw e
                            // Fallback to client-side search of trending items
                            Log.w("CalendarViewModel", "Server search failed, using client-side search", e)
                            // Matching ignores case and checks the title or the description, and a
                            // null description never matches. For example, the query "yoga" finds
                            // an item titled "Morning Yoga" that has no description.
                            val filtered = currentState.trendingItems.filter { item ->
                                item.title.contains(query, ignoreCase = true) ||
                                    item.description?.contains(query, ignoreCase = true) == true
                            }
                            setSearchResults(query, filtered)
                        }
                    }
                    2 -> { // Joined tab - use already loaded joined items
                        // A load starts only when the list is empty and no joined load is running.
                        // If a load returns nothing, the next search starts another one.
                        if (currentState.joinedItems.isEmpty() && !currentState.isLoadingJoined) {
                            // Auto-load joined items if not loaded
                            viewModelScope.launch {
                                loadJoinedItems(viewModel)
                            }
                            // The load runs in viewModelScope apart from this coroutine, so this
                            // fixed 500 ms pause is the only wait, and whatever has arrived by
                            // then is what gets filtered.
                            delay(500) // Small wait for loading
                        }
                        // Now search whatever is loaded
                        val filtered = uiStateFlow.value.joinedItems.filter { item ->
                            item.title.contains(query, ignoreCase = true) ||
                                item.description?.contains(query, ignoreCase = true) == true
                        }
                        setSearchResults(query, filtered)
                    }
                    3 -> { // Hosted tab - use already loaded hosted items
                        // This works the same way as the joined tab, using hostedItems and
                        // isLoadingHosted.
                        if (currentState.hostedItems.isEmpty() && !currentState.isLoadingHosted) {
                            // Auto-load hosted items if not loaded
                            viewModelScope.launch {
                                HostedItemsLoader(viewModel).load(this)
                            }
                            delay(500) // Small wait for loading
                        }
                        // Now search whatever is loaded
                        val filtered = uiStateFlow.value.hostedItems.filter { item ->
                            item.title.contains(query, ignoreCase = true) ||
                                item.description?.contains(query, ignoreCase = true) == true
                        }
                        setSearchResults(query, filtered)
                    }
                    else -> {
                        // Other tabs search the extended items
                        setSearchResults(query, searchExtendedItems(query))
                    }
                }

            } catch (e: Exception) {
                if (e is CancellationException) throw e
                _uiState.update {
                    it.copy(
                        isSearchLoading = false,
                        errorMessage = "Search failed: ${e.message}"
                    )
                }
            }
        }
    }
}
