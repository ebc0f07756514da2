/*
 * Returns the calendar repository's list of all hosted events, with no caching or error handling.
 */
package ui.calendar

import com.zalrivel.zalrivel.domain.model.EnhancedCalendarItem

/**
 * Fetches all hosted events from the calendar repository.
 */
class HostedEventsLoader(
    private val viewModel: CalendarViewModel
) {
    suspend operator fun invoke(): List<EnhancedCalendarItem> {
        val repo = viewModel.calendarRepository
        return repo.fetchAllHostedEvents()
    }
}
