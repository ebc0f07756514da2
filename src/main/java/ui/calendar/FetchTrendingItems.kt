/*
 * Loads trending calendar items into the view model's state and serves repeat requests for the
 * same group filter from searchCache instead of the repository. It sets isLoadingTrending, then
 * reads a cached list or fetches one using the followed group IDs and stores it. It then writes the
 * full list and a copy narrowed by the selected filter type. A failure clears isLoadingTrending and
 * sets an error message, and earlier trending items stay in place.
 */
package ui.calendar

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

class FetchTrendingItems(private val viewModel: CalendarViewModel) {
    suspend fun run() {
        with(viewModel) {
            _uiState.update { it.copy(isLoadingTrending = true) }

            try {
                val currentState = uiStateFlow.value
                // The key depends only on the group filter's hash, so a change to followedGroupIds
                // alone still hits an existing entry.
                val cacheKey = "trending-${CalendarViewModel.toGroupFilterType(currentState.currentFilterType).hashCode()}"

                // Check cache first
                searchCache[cacheKey]?.let { cachedItems ->
                    val filteredCache = filterByType(currentState.selectedFilterType, cachedItems)
                    _uiState.update {
                        it.copy(
                            trendingItems = cachedItems,
                            displayedTrendingItems = filteredCache,
                            isLoadingTrending = false
                        )
                    }
                    // This returns from run and skips the fetch.
                    return
                }

                val followedUuids = currentState.followedGroupIds
                val items = calendarRepository.fetchTrendingCalendarItems(
                    filterType = CalendarViewModel.toGroupFilterType(currentState.currentFilterType),
                    followedGroupIds = followedUuids
                )

                // Cache the result
                searchCache[cacheKey] = items

                val filtered = filterByType(uiStateFlow.value.selectedFilterType, items)

                _uiState.update {
                    it.copy(
                        trendingItems = items,
                        displayedTrendingItems = filtered,
                        isLoadingTrending = false
                    )
                }
            } catch (e: CancellationException) {
                _uiState.update { it.copy(isLoadingTrending = false) }
                throw e
            } catch (e: Exception) {
                _uiState.update {
                    it.copy(
                        isLoadingTrending = false,
                        errorMessage = "Failed to load trending items: ${e.message}"
                    )
                }
            }
        }
    }
}
