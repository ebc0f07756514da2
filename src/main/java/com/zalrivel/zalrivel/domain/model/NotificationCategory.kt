/*
 * Sorts a notification timestamp into a date bucket by the number of whole days since it.
 */
package com.zalrivel.zalrivel.domain.model

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * 通知日期分類
 */
enum class NotificationCategory(
    val title: String,
    val sortOrder: Int,
) {
    TODAY("今天", 0),
    YESTERDAY("昨天", 1),
    LAST_SEVEN_DAYS("過去 7 天", 2),
    LAST_THIRTY_DAYS("過去 30 天", 3);

    companion object {
        fun fromDate(dateString: String): NotificationCategory {
            val now = System.currentTimeMillis()
            // Fractional seconds are cut off before parsing; unparsable dates count as now
            val date = try {
                val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                // Timestamps are read as UTC rather than as device-local time.
                parser.timeZone = TimeZone.getTimeZone("UTC")
                parser.parse(dateString.substringBefore("."))?.time ?: now
            } catch (_: Exception) { now }
            // Integer division floors to whole days, so a timestamp 36 hours ago gives 1, which is
            // YESTERDAY.
            val days = (now - date) / (1000 * 60 * 60 * 24)

            return when {
                days < 1 -> TODAY
                days < 2 -> YESTERDAY
                // Anything older than 7 days is LAST_THIRTY_DAYS, even past 30 days; future dates
                // give TODAY.
                days <= 7 -> LAST_SEVEN_DAYS
                else -> LAST_THIRTY_DAYS
            }
        }
    }
}
