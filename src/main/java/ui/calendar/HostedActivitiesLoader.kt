/*
 * Fetches every hosted activity through the calendar view model's repository, as a suspend call.
 */
package ui.calendar

/**
 * Loads all hosted activities from the calendar repository.
 */
internal class HostedActivitiesLoader(
    private val owner: CalendarViewModel
) {
    suspend operator fun invoke() = owner.calendarRepository.fetchAllHostedActivities()
}
