/*
 * Draws one month of a calendar in Compose: a header with the month name, year, a count line and
 * previous/next buttons, followed by a weekday row and a grid of day cells. CalendarMonthView
 * holds no state and never changes the month itself. The arrows only report the neighbouring
 * YearMonth through onMonthChange, so the caller must pass the new month and its dates back in.
 * The grid part lives in calendarGrid, which cuts dates into weeks and builds one cell per Day,
 * sending taps out through onDateSelected.
 */
package ui.calendar.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.ui.text.style.TextAlign
import com.zalrivel.zalrivel.domain.model.Day
import com.zalrivel.zalrivel.domain.model.EnhancedCalendarItem
import datetime.itemsOnDate

/**
 * As an extension on ColumnScope this can only be called inside a Column; every value it shows
 * comes from its parameters.
 */
@Composable
fun ColumnScope.CalendarMonthView(
    month: YearMonth,
    dates: List<Day>,
    events: List<EnhancedCalendarItem>,
    eventDays: Set<LocalDate>,
    hasSelection: Boolean,
    selectedDate: LocalDate?,
    query: String,
    isSearching: Boolean,
    eventCount: Int,
    selectedEventCount: Int,
    searchResultCount: Int,
    onMonthChange: (YearMonth) -> Unit,
    onDateSelected: (LocalDate) -> Unit
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // SpaceBetween pushes the title block to the left edge and the two arrow buttons to the
        // right edge, with both aligned to the top.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Row(
                    verticalAlignment = Alignment.Bottom,
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // The "MMMM" pattern with a fixed Traditional Chinese locale gives the full
                    // month name, so the title does not follow the device locale; the year is
                    // shown on its own line below.
                    Text(
                        text = month.format(DateTimeFormatter.ofPattern("MMMM", Locale.TRADITIONAL_CHINESE)),
                        color = AppColors.title,
                        style = AppTypography.monthTitle
                    )
                    // This zone label is a constant and is not derived from month or from any time
                    // zone value.
                    Text(
                        text = "GMT+8",
                        color = AppColors.subtitle,
                        style = AppTypography.gmtLabel
                    )
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Text(
                        text = "${month.year}",
                        color = AppColors.subtitle,
                        style = AppTypography.yearLabel
                    )
                    // While searching, the search result count replaces the event count and is
                    // shown even when it is zero.
                    if (isSearching) {
                        Text(
                            text = "• $searchResultCount 個搜尋結果",
                            color = AppColors.searchColor,
                            style = AppTypography.countLabel
                        )
                    } else {
                        // Outside search the count follows the selection: with hasSelection true
                        // and selectedEventCount 0 the line is hidden, even if eventCount is 5.
                        val count = if (hasSelection) selectedEventCount else eventCount
                        if (count > 0) {
                            Text(
                                text = "• $count 個活動",
                                color = AppColors.subtitle,
                                style = AppTypography.countLabel
                            )
                        }
                    }
                }
            }

            Row(horizontalArrangement = Arrangement.spacedBy(15.dp)) {
                // YearMonth arithmetic rolls the year over, so going back from January 2024
                // reports December 2023.
                IconButton(
                    onClick = { onMonthChange(month.minusMonths(1)) }
                ) {
                    previousIcon()
                }

                IconButton(
                    onClick = { onMonthChange(month.plusMonths(1)) }
                ) {
                    nextIcon()
                }
            }
        }

        // The selected date is only passed on while a selection is active
        calendarGrid(
            dates,
            if (hasSelection) selectedDate else null,
            onDateSelected,
            events,
            eventDays,
            query,
            null
        )
    }
}

@Composable
private fun previousIcon() {
    // The content description gives the icon-only button a spoken label for accessibility
    // services.
    Icon(Icons.Filled.ChevronLeft, contentDescription = "上個月", tint = AppColors.title)
}

@Composable
private fun nextIcon() {
    Icon(Icons.Filled.ChevronRight, contentDescription = "下個月", tint = AppColors.title)
}

/**
 * Weekday header (Sunday first, as the month grid is built) and the day cells, seven a row. A
 * day in eventDays gets highlighted dots and the search mark; filterType tints days holding items
 * of that type.
 */
@Composable
fun calendarGrid(
    dates: List<Day>,
    selectedDate: LocalDate?,
    onDateSelected: (LocalDate) -> Unit,
    events: List<EnhancedCalendarItem>,
    eventDays: Set<LocalDate>,
    filterType: String,
    modifier: Modifier?
) {
    // A null modifier falls back to the empty Modifier, so callers may pass null, as
    // CalendarMonthView does.
    Column(modifier = modifier ?: Modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // Each label takes weight 1f, the same weight as the day cells and spacers, so headers
            // line up over their columns.
            listOf("日", "一", "二", "三", "四", "五", "六").forEach { label ->
                Text(
                    text = label,
                    modifier = Modifier.weight(1f),
                    color = AppColors.subtitle,
                    textAlign = TextAlign.Center
                )
            }
        }
        // Dates are cut in order into groups of seven, so 35 dates give five rows; no leading
        // blanks are added here, so the first Day must already belong in the first column.
        dates.chunked(7).forEach { week ->
            Row(modifier = Modifier.fillMaxWidth()) {
                // Each cell's items are filtered from the full events list on every composition,
                // and eventDays membership drives both the search mark and the dot highlight.
                week.forEach { day ->
                    OptimizedCalendarDayCell(
                        day = day,
                        date = selectedDate,
                        onDateSelected = onDateSelected,
                        items = itemsOnDate(events, day.date),
                        showSearchIcon = day.date in eventDays,
                        dotsHighlighted = day.date in eventDays,
                        filterType = filterType,
                        modifier = Modifier.weight(1f)
                    )
                }
                // Pads a short last week: 31 dates leave 3 cells in the final row, so 4 spacers
                // keep each cell at one seventh of the width.
                repeat(7 - week.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}
