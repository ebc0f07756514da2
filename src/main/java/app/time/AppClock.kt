package app.time

import java.time.ZoneId

/**
 * The time zone the app reads and writes calendar times in (Taiwan).
 */
object AppClock {
    val zoneId: ZoneId = ZoneId.of("Asia/Taipei")
}
