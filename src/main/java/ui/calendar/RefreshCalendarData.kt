/*
 * Refreshes the view model in a fixed order: clear its caches, make sure groups are loaded, then
 * restart the refresh job.
 */
package ui.calendar

import android.util.Log

class RefreshCalendarData(private val viewModel: CalendarViewModel) {
    suspend fun run() {
        with(viewModel) {
            Log.d("CalendarViewModel", "Refreshing calendar data...")
            // Clear caches first
            clearCache()

            // Reload groups
            ensureGroupsLoaded()

            // Reset the refresh job
            restartRefreshJob()
        }
    }
}
