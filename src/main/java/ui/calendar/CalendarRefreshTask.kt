package ui.calendar

class CalendarRefreshTask(private val viewModel: CalendarViewModel) {
    /**
     * The counter is reset first so the reload begins counting attempts from zero.
     */
    suspend fun run() {
        // Reset attempt counter
        viewModel.loadRetryCount = 0

        // Reload data
        viewModel.loadInitialData()
    }
}
