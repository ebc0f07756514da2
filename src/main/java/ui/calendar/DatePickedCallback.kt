/*
 * Handles a picked date by keeping the start's clock time on the new day, reporting it, moving the
 * end when needed, and then hiding the picker.
 */
package ui.calendar

import androidx.compose.runtime.MutableState
import java.time.LocalDate
import java.time.LocalDateTime

class DatePickedCallback(
    private val startTime: LocalDateTime,
    private val onTimeSelected: (LocalDateTime) -> Unit,
    private val endTime: LocalDateTime,
    private val useDayStep: Boolean,
    private val onEndTimeSelected: (LocalDateTime) -> Unit,
    private val pickerVisible: MutableState<Boolean>,
) : (LocalDate) -> Unit {
    override fun invoke(date: LocalDate) {
        val newDateTime = LocalDateTime.of(date, startTime.toLocalTime())
        onTimeSelected(newDateTime)
        // When the new start is at or after the stored end, the end becomes the start plus one day
        // with useDayStep, otherwise plus one hour; for example, a start at 09:30 gives 10:30.
        if (newDateTime >= endTime) {
            onEndTimeSelected(if (useDayStep) newDateTime.plusDays(1) else newDateTime.plusHours(1))
        }
        pickerVisible.value = false
    }
}
