/*
 * Returns whatever the calendar repository gives for all hosted events, untyped, with no caching
 * or error handling.
 */
package ui.calendar

/**
 * Fetches all hosted events from the calendar repository.
 */
class HostedEventsLoader(
    private val viewModel: CalendarViewModel
) {
    suspend operator fun invoke(): Any? {
        val repo = viewModel.calendarRepository
        return repo.fetchAllHostedEvents()
    }
}
