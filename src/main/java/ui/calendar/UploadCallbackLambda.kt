/*
 * Handles a date picked for an end: the new date keeps the current end's time of day, and the
 * result goes to onEndTimeChange before the picker is closed.
 */
package ui.calendar

import androidx.compose.runtime.MutableState
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Applies a picked end date, keeping the end after the start time.
 */
internal class EndDateSelectedCallback(
    private val endTime: LocalDateTime,
    private val startTime: LocalDateTime,
    private val isAllDay: Boolean,
    private val onEndTimeChange: (LocalDateTime) -> Unit,
    private val showEndDatePicker: MutableState<Boolean>
) : (LocalDate) -> Unit {
    override fun invoke(it: LocalDate) {
        val proposed = LocalDateTime.of(it, endTime.toLocalTime())
        // An end that is not strictly after the start falls back to one day after the start for
        // all-day items, or one hour after it otherwise; e.g. start 5th 10:00, pick the 4th with
        // end time 11:00 gives 5th 11:00, or 6th 10:00 when all-day.
        val updatedEndTime = if (proposed > startTime) proposed else if (isAllDay) startTime.plusDays(1) else startTime.plusHours(1)

        onEndTimeChange(updatedEndTime)
        showEndDatePicker.value = false
    }
}
