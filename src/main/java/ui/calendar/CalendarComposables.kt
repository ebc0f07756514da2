/*
 * The calendar tab: the type filter chips, the month view, the selected day's bar and the list of
 * the month's (or the selected day's) events and activities. Everything is read from the shared
 * CalendarViewModel; a tapped item opens its detail through onNavigateToDetail(id, type).
 */
@file:JvmName("CalendarComposables")

package ui.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import datetime.itemsOnDate
import ui.calendar.components.CalendarFilterChips
import ui.calendar.components.CalendarItemCard
import ui.calendar.components.CalendarMonthView
import ui.calendar.components.SelectedDateBar

@Composable
fun CalendarScreen(
    viewModel: CalendarViewModel,
    onNavigateToDetail: (String, String) -> Unit,
    onSearchClick: () -> Unit
) {
    val state by viewModel.uiStateFlow.collectAsState()
    val items = if (state.selectedTabIndex == 0 && state.showDayView) itemsOnDate(state.visibleItems, state.selectedDate) else state.visibleItems

    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "行事曆", color = AppColors.title, style = AppTypography.title)
            IconButton(onClick = onSearchClick) {
                Icon(Icons.Filled.Search, contentDescription = "搜尋", tint = AppColors.title)
            }
        }

        TabRow(selectedTabIndex = state.selectedTabIndex) {
            listOf("行事曆", "熱門", "已參加", "我主辦的").forEachIndexed { index, label ->
                Tab(
                    selected = state.selectedTabIndex == index,
                    onClick = { viewModel.onTabSelected(index) },
                    text = { Text(label) }
                )
            }
        }

        CalendarFilterChips(
            selectedType = state.selectedFilterType,
            onFilterSelected = { viewModel.setTypeFilter(it) },
            calendarItems = state.calendarItems,
            expanded = false,
            modifier = Modifier.fillMaxWidth()
        )

        if (state.selectedTabIndex == 0) CalendarMonthView(
            month = state.selectedMonth,
            dates = state.calendarDays,
            events = state.displayedCalendarItems,
            eventDays = state.searchResultDates,
            hasSelection = state.showDayView,
            selectedDate = state.selectedDate,
            query = state.searchQuery,
            isSearching = state.isShowingSearchResults,
            eventCount = state.eventCountForMonth,
            selectedEventCount = state.eventCountForDate,
            searchResultCount = state.searchResultsCount,
            onMonthChange = { viewModel.onMonthChanged(it) },
            onDateSelected = { viewModel.onDateSelected(it) }
        )

        if (state.selectedTabIndex == 0 && state.showDayView) {
            SelectedDateBar(
                selectedDate = state.selectedDate,
                selectedContentType = state.selectedTabIndex,
                onShowAllClick = { viewModel.onDateSelected(state.selectedDate) },
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }

        if (state.isShowingSearchResults) {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(text = "搜尋 \"${state.searchQuery}\"", color = AppColors.title, style = AppTypography.body, modifier = Modifier.weight(1f))
                IconButton(onClick = { viewModel.clearSearchQuery() }) {
                    Icon(Icons.Filled.Close, contentDescription = "清除搜尋", tint = AppColors.subtitle)
                }
            }
        }

        state.errorMessage?.let { Text(text = it, color = AppColors.subtitle, modifier = Modifier.padding(16.dp)) }

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            contentPadding = androidx.compose.foundation.layout.PaddingValues(16.dp)
        ) {
            items(items, key = { it.type + it.id }) { item ->
                CalendarItemCard(item = item, onClick = { onNavigateToDetail(item.id, item.type) })
            }
        }
    }
}
