/*
 * Holds the participants list of one event or activity (title is its item type, "event" or
 * "activity"); LoadParticipants fills it from CalendarRepository.
 */
package ui.calendar

import androidx.lifecycle.ViewModel
import com.zalrivel.zalrivel.data.repository.CalendarRepository
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CalendarParticipantsViewModel(internal val eventId: UUID, internal val title: String) : ViewModel() {
    internal val repository = CalendarRepository()
    internal val uiState = MutableStateFlow(CalendarParticipantsUiState(emptyList(), false, null))
    val state: StateFlow<CalendarParticipantsUiState> = uiState.asStateFlow()
}
