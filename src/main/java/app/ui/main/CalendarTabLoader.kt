/*
 * Logs the current route and acts only when that route equals the calendar tab route. It then
 * reads the calendar view model's UI state. If both item lists are empty and neither loading flag
 * is set, it launches RefreshCalendarData in the view model's scope without waiting for it.
 */
package app.ui.main

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ui.calendar.CalendarViewModel
import ui.calendar.RefreshCalendarData

class CalendarTabLoader(
    private val route: String?,
    private val viewModel: CalendarViewModel
) {
    suspend fun load() {
        Log.d("MainScreen", "Current route: $route")
        if (route == CalendarRoutes.CALENDAR) {
            val calState = viewModel.uiStateFlow.value
            // Load only when nothing is shown yet and no load is running
            if (calState.calendarItems.isEmpty()
                && calState.trendingItems.isEmpty()
                && !calState.isLoading
                && !calState.isLoadingTrending
            ) {
                Log.d("MainScreen", "Calendar tab selected - loading initial data")
                viewModel.viewModelScope.launch {
                    RefreshCalendarData(viewModel).run()
                }
            }
        }
    }
}
