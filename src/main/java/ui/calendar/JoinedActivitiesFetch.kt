/*
 * Fetches every joined activity by delegating straight to the repository.
 */
package ui.calendar

class JoinedActivitiesFetch(private val viewModel: CalendarViewModel) {
    suspend fun fetch() = viewModel.calendarRepository.fetchAllJoinedActivities()
}
