/*
 * Flips whether the current user has joined the shown event or activity, changing the screen state
 * first and then calling the repository. A snapshot taken before the toggle decides which join or
 * leave call runs. The same snapshot is what the state rolls back to on a failed Result or an
 * exception. On success only the loading flag is cleared and a full reload is started (the calendar's
 * lists too, so their cards show the new count).
 */
package ui.calendar

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ToggleJoinAction(
    private val viewModel: EventDetailViewModel,
) {
    suspend operator fun invoke() {
        val state = viewModel.type
        val itemId = viewModel.eventId
        val repo = viewModel.repository

        val state2 = viewModel.mutableState.value
        Log.d("EventDetailViewModel", "Current hasJoined state before toggle: ${state2.hasJoined}")

        // Optimistic UI update
        val newHasJoined = !state2.hasJoined
        // The count is clamped when stored, so hasJoined true with joinCount 0 computes -1 and
        // saves 0.
        val newJoinCount = if (newHasJoined) state2.joinCount + 1 else state2.joinCount - 1
        val updateFn: (EventDetailUiState) -> EventDetailUiState = { it.copy(hasJoined = newHasJoined, joinCount = newJoinCount.coerceAtLeast(0), isJoinLoading = true) }
        // Retries compareAndSet until the change lands on the latest value, so concurrent state
        // changes are not overwritten; isJoinLoading stays true until the repository answers.
        while (true) {
            val cur = viewModel.mutableState.value
            if (viewModel.mutableState.compareAndSet(cur, updateFn(cur))) break
        }

        try {
            Log.d("EventDetailViewModel", "Toggling join for $state: $itemId, current: ${state2.hasJoined}, new: $newHasJoined")
            val result = when {
                // These branches test the snapshot rather than the optimistic value, so a user who
                // had not joined gets the join call.
                state == "event" && !state2.hasJoined -> {
                    Log.d("EventDetailViewModel", "Joining event...")
                    repo.joinEvent(itemId)
                }
                state == "event" -> {
                    Log.d("EventDetailViewModel", "Leaving event...")
                    repo.leaveEvent(itemId)
                }
                state == "activity" && !state2.hasJoined -> {
                    Log.d("EventDetailViewModel", "Joining activity...")
                    repo.joinActivity(itemId)
                }
                state == "activity" -> {
                    Log.d("EventDetailViewModel", "Leaving activity...")
                    repo.leaveActivity(itemId)
                }
                else -> Result.failure(Exception("Unknown item type"))
            }
            Log.d("EventDetailViewModel", "Toggle join result: ${result.isSuccess}")

            if (result.isFailure) {
                viewModel.mutableState.update { it.copy(hasJoined = state2.hasJoined, joinCount = state2.joinCount, isJoinLoading = false) }
            } else {
                viewModel.mutableState.update { it.copy(isJoinLoading = false) }
                // The reload runs in viewModelScope as its own coroutine, so this call returns
                // without waiting for it.
                viewModel.viewModelScope.launch { viewModel.load() }
                CalendarViewModel.getInstance().refresh()
            }
        } catch (e: Exception) {
            Log.e("EventDetailViewModel", "Error toggling join", e)
            viewModel.mutableState.update { it.copy(hasJoined = state2.hasJoined, joinCount = state2.joinCount, isJoinLoading = false) }
        }
    }
}
