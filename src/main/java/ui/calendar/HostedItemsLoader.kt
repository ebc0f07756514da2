/*
 * Loads hosted events and activities at the same time, merges them and stores them in
 * CalendarViewModel's state. Ongoing items sort first, then earlier start times. The state keeps
 * both the full merged list and the list narrowed by the currently selected filter type. isOngoing
 * decides the ordering, using the app clock's zone. Cancellation is passed on. Any other failure
 * clears the hosted loading flag and sets an error message.
 */
package ui.calendar

import android.util.Log
import app.time.AppClock
import com.zalrivel.zalrivel.domain.model.EnhancedCalendarItem
import datetime.toAppZone
import java.time.ZonedDateTime
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

class HostedItemsLoader(private val viewModel: CalendarViewModel) {
    suspend fun load(scope: CoroutineScope) {
        Log.d("CalendarViewModel", "Loading hosted items")

        viewModel._uiState.update { it.copy(isLoadingHosted = true) }

        try {
            // Both loads start before either is awaited, so they run concurrently. Awaiting one
            // that failed rethrows its exception into the catch below.
            val eventsDeferred = scope.async { HostedEventsLoader(viewModel)() }
            val activitiesDeferred = scope.async { HostedActivitiesLoader(viewModel)() }
            
            val hostedEvents = eventsDeferred.await()
            val hostedActivities = activitiesDeferred.await()

            Log.d("CalendarViewModel", "Loaded ${hostedEvents.size} hosted events, ${hostedActivities.size} hosted activities")

            // Combine and sort hosted items
            val allHostedItems = (hostedEvents + hostedActivities).sortedWith { item1, item2 ->
                when {
                    // Ongoing items first
                    item1.isOngoing && !item2.isOngoing -> -1
                    // An ongoing item sorts before a non-ongoing one even when it started later.
                    // Two ongoing or two non-ongoing items are ordered by startedAt, earliest
                    // first.
                    !item1.isOngoing && item2.isOngoing -> 1
                    // Then by time
                    else -> item1.startedAt.compareTo(item2.startedAt)
                }
            }

            // Apply current filter
            val currentFilter = viewModel.uiStateFlow.value.selectedFilterType
            // The filter reads the selection at this moment, and the unfiltered list is stored
            // alongside the filtered one.
            val filteredItems = viewModel.filterByType(currentFilter, allHostedItems)

            viewModel._uiState.update {
                it.copy(
                    isLoadingHosted = false,
                    hostedItems = allHostedItems,
                    displayedHostedItems = filteredItems
                )
            }
        } catch (e: CancellationException) {
            // Rethrown so that a cancelled load is not reported as a failure by the general catch
            // below.
            throw e
        } catch (e: Exception) {
            Log.e("CalendarViewModel", "Failed to load hosted items", e)
            viewModel._uiState.update { 
                it.copy(
                    isLoadingHosted = false,
                    errorMessage = "Failed to load hosted items: ${e.message}"
                )
            }
        }
    }
}

/** Started and not yet ended, in the app zone; an item without an end time is never ongoing. */
private val EnhancedCalendarItem.isOngoing: Boolean
    get() {
        // No end time means not ongoing, whatever the start time.
        val end = endedAt?.let { toAppZone(it) } ?: return false
        val now = ZonedDateTime.now(AppClock.zoneId)
        // The start is inclusive and the end exclusive. Exactly at startedAt the item counts as
        // ongoing; exactly at endedAt it no longer does.
        return !now.isBefore(toAppZone(startedAt)) && now.isBefore(end)
    }
