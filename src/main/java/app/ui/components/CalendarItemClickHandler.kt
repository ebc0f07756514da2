/*
 * Routes a tapped calendar item by its itemType: when it equals "event" exactly, its id goes to
 * onEventClick, and any other value sends the id to onTaskClick. onDismiss runs after the callback
 * in every case, so whatever sheet or dialog showed the item closes once the item has been handed
 * on.
 */
package app.ui.components

import com.zalrivel.zalrivel.data.model.OptimizedCalendarItemResponse

internal class CalendarItemClickHandler(
    private val onEventClick: Function1<String?, Unit?>,
    private val onTaskClick: Function1<String?, Unit?>,
    private val onDismiss: () -> Unit,
    private val kind: Int,
) : Function1<OptimizedCalendarItemResponse, Unit> {
    override fun invoke(optimizedCalendarItemResponse: OptimizedCalendarItemResponse) {
        if (kind != 0) {
            if (optimizedCalendarItemResponse.itemType == "event") {
                onEventClick.invoke(optimizedCalendarItemResponse.id)
            } else {
                onTaskClick.invoke(optimizedCalendarItemResponse.id)
            }
            onDismiss()
        } else {
            if (optimizedCalendarItemResponse.itemType == "event") {
                onEventClick.invoke(optimizedCalendarItemResponse.id)
            } else {
                onTaskClick.invoke(optimizedCalendarItemResponse.id)
            }
            onDismiss()
        }
    }
}
