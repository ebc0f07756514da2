package ui.calendar

import com.zalrivel.zalrivel.domain.model.UserProfile

// UI state for the participants list
data class CalendarParticipantsUiState(
    val userProfiles: List<UserProfile>,
    val isLoading: Boolean,
    val error: String?
)
