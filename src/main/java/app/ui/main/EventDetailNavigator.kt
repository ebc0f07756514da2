/*
 * Waits 500 ms, then navigates to "event_detail/<eventId>/event" or
 * "event_detail/<eventId>/activity", depending on isEvent, with KeyFactory(16) as the second
 * argument to navigate.
 */
package app.ui.main

import androidx.navigation.NavController
import kotlinx.coroutines.delay
import ui.feed.KeyFactory

class EventDetailNavigator(
    private val isEvent: Boolean,
    private val navigator: NavController,
    private val eventId: String
) {
    suspend fun navigate() {
        delay(500)
        val type = if (isEvent) "event" else "activity"
        navigator.navigate("event_detail/$eventId/$type", KeyFactory(16))
    }
}
