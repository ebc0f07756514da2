/*
 * Declares the calendar bottom-bar tab, with its label and filled and outlined icons, plus the
 * route strings for its destinations.
 */
package app.ui.main

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.outlined.CalendarMonth

/** The calendar tab and its routes. */
object CalendarRoutes : NavTab("calendar", "行事曆", Icons.Filled.CalendarMonth, Icons.Outlined.CalendarMonth) {
    const val CALENDAR = "calendar"
    const val UPLOAD_EVENT_OR_ACTIVITY = "upload_event_or_activity"
}
