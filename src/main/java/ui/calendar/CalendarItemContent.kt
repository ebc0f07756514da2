/*
 * Renders one calendar list item by reading fields from the current CalendarUiState and handing
 * them to calendarMonthView, with month navigation sent on to CalendarActions.
 */
package ui.calendar

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.calendar.components.calendarMonthView

@Composable
internal fun LazyItemScope.CalendarItemContent(
    actions: CalendarActions,
    uiState: State<CalendarUiState>) {
    // Each field is read through uiState.value inside this composable, so a new state value
    // recomposes the item. The lambdas pass the callback's argument unchanged to the matching
    // action.
    calendarMonthView(
        currentMonth = uiState.value.yearMonth,
        selectedDate = uiState.value.selectedDate,
        onPrevMonth = { actions.onPrevMonth(it) },
        onNextMonth = { actions.onNextMonth(it) },
        eventsByDate = uiState.value.items,
        groupsById = uiState.value.groups,
        selectedGroups = uiState.value.selectedIds,
        isRefreshing = uiState.value.isRefreshing,
        isLoading = uiState.value.isLoading,
        firstDayOfWeek = uiState.value.firstDayOfWeek,
        maxEventsPerDay = uiState.value.maxEventsPerDay,
        maxVisibleItems = uiState.value.maxVisibleItems,
        filterLabel = uiState.value.filterLabel,
        modifier = Modifier.padding(16.dp, 24.dp)
    )
}
