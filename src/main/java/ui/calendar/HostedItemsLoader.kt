package ui.calendar

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

class HostedItemsLoader(private val viewModel: CalendarViewModel) {
    suspend fun load(scope: CoroutineScope) {
        Log.d("CalendarViewModel", "Loading hosted items")

        viewModel._uiState.update { it.copy(isLoadingHostedItems = true) }

        try {
            // Both loaders start before either await, so the two fetches run concurrently. A
            // failure in either one surfaces at its await and is caught below.
            val eventsDeferred = scope.async { HostedEventsLoader(viewModel).load() }
            val activitiesDeferred = scope.async { HostedActivitiesLoader(viewModel).load() }
            
            val hostedEvents = eventsDeferred.await()
            val hostedActivities = activitiesDeferred.await()

            Log.d("CalendarViewModel", "Loaded ${hostedEvents.size} hosted events, ${hostedActivities.size} hosted activities")

            // Combine and sort hosted items
            val allHostedItems = (hostedEvents + hostedActivities).sortedWith { item1, item2 ->
                when {
                    // Ongoing items first
                    item1.isOngoing && !item2.isOngoing -> -1
                    // Ongoing items come before all others, and within each group items sort by
                    // startTime ascending.
                    !item1.isOngoing && item2.isOngoing -> 1
                    // Then by time
                    else -> item1.startTime.compareTo(item2.startTime)
                }
            }

            // Apply current filter
            val currentFilter = viewModel.uiState.value.typeFilter
            // The filter is read once, at load time. hostedItems keeps the unfiltered list so a
            // later filter change can re-filter without reloading.
            val filteredItems = CalendarViewModel.filterByType(currentFilter, allHostedItems)

            viewModel._uiState.update {
                it.copy(
                    isLoadingHostedItems = false,
                    hostedItems = allHostedItems,
                    filteredHostedItems = filteredItems
                )
            }
        } catch (e: Exception) {
            Log.e("CalendarViewModel", "Failed to load hosted items", e)
            // On failure the previous hostedItems and filteredHostedItems are kept; only the
            // loading flag and error change.
            viewModel._uiState.update { 
                it.copy(
                    isLoadingHostedItems = false,
                    errorMessage = "Failed to load hosted items: ${e.message}"
                )
            }
        }
    }
}
