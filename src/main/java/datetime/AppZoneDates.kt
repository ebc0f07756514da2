/*
 * Calendar times read in the app's zone (AppClock): a stored timestamp moved to Taipei time, and
 * the items that fall on one local date.
 */
package datetime

import app.time.AppClock
import com.zalrivel.zalrivel.domain.model.EnhancedCalendarItem
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZonedDateTime

/**
 * A timestamp with an offset or "Z" is moved to the app zone; one without is taken as app-zone
 * local time. Throws DateTimeParseException for anything else.
 */
fun toAppZone(timestamp: String): ZonedDateTime =
    try {
        OffsetDateTime.parse(timestamp).atZoneSameInstant(AppClock.zoneId)
    } catch (e: java.time.format.DateTimeParseException) {
        LocalDateTime.parse(timestamp).atZone(AppClock.zoneId)
    }

/** Items whose span (start date to end date, or the start date alone) covers date. */
fun itemsOnDate(items: List<EnhancedCalendarItem>, date: LocalDate): List<EnhancedCalendarItem> =
    items.filter { item ->
        val start = toAppZone(item.startedAt).toLocalDate()
        val end = item.endedAt?.let { toAppZone(it).toLocalDate() } ?: start
        !date.isBefore(start) && !date.isAfter(end)
    }
