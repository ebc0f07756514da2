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

/**
 * Draws the month header (title, year, event or search count, month arrows) above the grid. It
 * keeps no state, so the month changes only when the caller passes a new one back.
 */
@Composable
private fun ColumnScope.CalendarMonthView(
    month: YearMonth,
    dates: List<LocalDate?>,
    events: List<Any>,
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
                    // Gives the full month name in Traditional Chinese. The year is shown
                    // separately below it.
                    Text(
                        text = month.format(DateTimeFormatter.ofPattern("MMMM", Locale.TRADITIONAL_CHINESE)),
                        color = AppColors.title,
                        style = AppTypography.monthTitle
                    )
                    // This is fixed text and is not derived from any time zone.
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
                    // While searching, the result count is always shown, even when it is zero.
                    if (isSearching) {
                        Text(
                            text = "• $searchResultCount 個搜尋結果",
                            color = AppColors.searchColor,
                            style = AppTypography.countLabel
                        )
                    } else {
                        // With a selection active, the label counts only the selected day's
                        // events. Otherwise it counts the whole month, and the label is hidden
                        // when the count is zero.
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
                // YearMonth handles the year rollover, so January steps back to December of the
                // previous year.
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
        CalendarGrid(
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
