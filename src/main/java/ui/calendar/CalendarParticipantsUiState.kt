package ui.calendar

// UI state for the participants list
data class CalendarParticipantsUiState(
    val userProfiles: List<Any>,
    val isLoading: Boolean,
    val error: String?
)
