package ui.calendar

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

@Suppress("UNCHECKED_CAST")
suspend fun CoroutineScope.loadJoinedItems(viewModel: CalendarViewModel) {
    Log.d("CalendarViewModel", "Loading joined items")
    // The loading flag is cleared on both the success and the failure path below.
    viewModel.uiState.update { it.copy(isJoinedLoading = true) }

    try {
        // Both loaders are suspend lambda classes started as the bodies of async.
        val joinedEventsDeferred = async(
            block = DialogContent(viewModel, null) as suspend CoroutineScope.() -> List<Nothing>
        )

        val joinedActivitiesDeferred = async(
            block = SearchDirectActionTextLambda(viewModel, null) as suspend CoroutineScope.() -> List<Nothing>
        )

        val joinedEvents = joinedEventsDeferred.await()
        val joinedActivities = joinedActivitiesDeferred.await()

        Log.d("CalendarViewModel", "Loaded ${joinedEvents.size} joined events, ${joinedActivities.size} joined activities")

        // The full sorted list is kept so a later type change can refilter without reloading.
        val combined = (joinedEvents + joinedActivities).sortedWith(JoinedItemComparator(1))

        // Uses the selected type as it is when loading ends.
        val filteredItems = viewModel.filterByType(
            viewModel.uiState.value.selectedType,
            combined
        )

        viewModel.uiState.update {
            it.copy(
                joinedItems = combined,
                visibleItems = filteredItems,
                isJoinedLoading = false
            )
        }

    } catch (e: Exception) {
        Log.e("CalendarViewModel", "Failed to load joined items", e)
        // e.message may be null, which then appears as "null" in the error text.
        viewModel.uiState.update {
            it.copy(
                isJoinedLoading = false,
                error = "Failed to load joined items: ${e.message}"
            )
        }
    }
}
