/*
 * Loads the events and activities the user has joined at the same time, then merges and sorts
 * them. It publishes both the full list and the version filtered by the selected type into the
 * view model's UI state. The loading flag is raised first and lowered on success or on an ordinary
 * failure, which also records an error message.
 */
package ui.calendar

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

@Suppress("UNCHECKED_CAST")
suspend fun CoroutineScope.loadJoinedItems(viewModel: CalendarViewModel) {
    Log.d("CalendarViewModel", "Loading joined items")
    // Raising the flag before the fetches lets the UI show loading while both requests run.
    viewModel._uiState.update { it.copy(isLoadingJoined = true) }

    try {
        // Both loaders are suspend lambda classes started as the bodies of async.
        val joinedEventsDeferred = async { viewModel.calendarRepository.fetchAllJoinedEvents() }

        // Started before either await, so both fetches run concurrently rather than one after the
        // other.
        val joinedActivitiesDeferred = async { JoinedActivitiesFetch(viewModel).fetch() }

        val joinedEvents = joinedEventsDeferred.await()
        val joinedActivities = joinedActivitiesDeferred.await()

        Log.d("CalendarViewModel", "Loaded ${joinedEvents.size} joined events, ${joinedActivities.size} joined activities")

        // The combined list is ordered by HostedItemComparator(1) before filtering, so the
        // filtered view keeps the same order.
        val combined = (joinedEvents + joinedActivities).sortedWith(HostedItemComparator(1))

        // The filter type is read after both fetches finish, so a selection made during loading is
        // applied.
        val filteredItems = viewModel.filterByType(
            viewModel.uiStateFlow.value.selectedFilterType,
            combined
        )

        viewModel._uiState.update {
            it.copy(
                joinedItems = combined,
                displayedJoinedItems = filteredItems,
                isLoadingJoined = false
            )
        }

    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops normally instead of being reported as a
        // load failure; in that case isLoadingJoined is left true.
        throw e
    } catch (e: Exception) {
        // Any other failure, including one from either fetch surfacing at await, lands here and
        // leaves the previous joinedItems in place.
        Log.e("CalendarViewModel", "Failed to load joined items", e)
        viewModel._uiState.update {
            it.copy(
                isLoadingJoined = false,
                errorMessage = "Failed to load joined items: ${e.message}"
            )
        }
    }
}
