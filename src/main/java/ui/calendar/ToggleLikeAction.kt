/*
 * Flips the like on the shown event or activity using the same optimistic pattern as joining: the
 * state changes first, the matching repository call follows, and the snapshot taken beforehand is
 * restored on failure. There is no loading flag and no reload, so a success leaves the optimistic
 * values in place; the calendar's lists are refreshed, so their cards show the new count.
 */
package ui.calendar

import android.util.Log
import kotlinx.coroutines.flow.update

class ToggleLikeAction(
    private val viewModel: EventDetailViewModel,
) {
    suspend operator fun invoke() {
        val state = viewModel.type
        val itemId = viewModel.eventId
        val repo = viewModel.repository

        val state2 = viewModel.mutableState.value
        // Optimistic UI update
        val newHasLiked = !state2.hasLiked
        // Unliking from likeCount 0 computes -1, which the update below stores as 0.
        val newLikeCount = if (newHasLiked) state2.likeCount + 1 else state2.likeCount - 1
        val updateFn1: (EventDetailUiState) -> EventDetailUiState = { it.copy(hasLiked = newHasLiked, likeCount = newLikeCount.coerceAtLeast(0)) }
        while (true) {
            val cur = viewModel.mutableState.value
            if (viewModel.mutableState.compareAndSet(cur, updateFn1(cur))) break
        }

        try {
            val result = when {
                // The choice reads the pre-toggle hasLiked, so an item that was not liked gets the
                // like call.
                state == "event" && !state2.hasLiked -> repo.likeEvent(itemId)
                state == "event" -> repo.unlikeEvent(itemId)
                state == "activity" && !state2.hasLiked -> repo.likeActivity(itemId)
                state == "activity" -> repo.unlikeActivity(itemId)
                else -> Result.failure(Exception("Unknown item type"))
            }

            if (result.isFailure) {
                viewModel.mutableState.update { it.copy(hasLiked = state2.hasLiked, likeCount = state2.likeCount) }
            } else CalendarViewModel.getInstance().refresh()
        } catch (e: Exception) {
            Log.e("EventDetailViewModel", "Error toggling like", e)
            viewModel.mutableState.update { it.copy(hasLiked = state2.hasLiked, likeCount = state2.likeCount) }
        }
    }
}
