/*
 * Binds a view model and a month into a suspend call that loads that month's items.
 */
package ui.calendar

import java.time.YearMonth

class MonthCommentsLoader(private val owner: CalendarViewModel, private val month: YearMonth) {
    suspend fun invoke() {
        with(owner) { loadCalendarItems(month) }
    }
}
