/*
 * Parses the timestamps the calendar stores into app-zone local date-times for display.
 */
package app.util

import datetime.toAppZone
import java.time.LocalDateTime

object DateTimeUtils {
    /** The timestamp in the app zone (Taipei); throws DateTimeParseException when unreadable. */
    fun parseDateTime(timestamp: String): LocalDateTime = toAppZone(timestamp).toLocalDateTime()
}
