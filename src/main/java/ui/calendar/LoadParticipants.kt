/*
 * Loads one calendar item's participants into the participants view model's state. It picks the
 * repository call by title and passes eventId either way, and it sets the loading flag and clears
 * any old error first.
 */
package ui.calendar

import android.util.Log
import kotlinx.coroutines.flow.update

class LoadParticipants(private val viewModel: CalendarParticipantsViewModel) {
    suspend fun run() {
        with(viewModel) {
            try {
                uiState.update {
                    it.copy(isLoading = true, error = null)
                }

                val participants = when (title) {
                    "event" -> repository.fetchEventParticipants(eventId)
                    "activity" -> repository.fetchActivityParticipants(eventId)
                    else -> {
                        // An unrecognized title is logged and yields an empty list, which is then
                        // stored as a successful load with no error.
                        Log.w("CalendarParticipantsVM", "Unknown item type: $title")
                        emptyList()
                    }
                }

                uiState.update {
                    it.copy(
                        isLoading = false,
                        userProfiles = participants,
                        error = null
                    )
                }

                Log.d("CalendarParticipantsVM", "Successfully loaded ${participants.size} participants for $title $eventId")

            } catch (e: Exception) {
                Log.e("CalendarParticipantsVM", "Error loading participants", e)
                // The fixed message leaves out the exception text, which only reaches the log, and
                // userProfiles keeps its old value.
                uiState.update {
                    it.copy(
                        isLoading = false,
                        error = "無法載入參加者列表"
                    )
                }
            }
        }
    }
}
