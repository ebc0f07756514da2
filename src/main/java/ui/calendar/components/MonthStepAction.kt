package ui.calendar.components

import java.time.YearMonth

// Step 0 moves one month back, any other step one month forward.
class MonthStepAction(
    val onMonthChange: (Any?) -> Any?,
    val month: YearMonth,
    val step: Int
) : () -> Unit {
    override fun invoke() {
        when (step) {
            // YearMonth carries the year over, so stepping back from January reaches December.
            0 -> onMonthChange.invoke(month.minusMonths(1))
            else -> onMonthChange.invoke(month.plusMonths(1))
        }
    }
}
