/*
 * Supplies a default UserCalendarStats for another user's profile. If construction throws, it logs
 * under the view model's tag and returns a fresh default.
 */
package app.profile

import android.util.Log
import com.zalrivel.zalrivel.domain.model.UserCalendarStats

class CalendarStatsFallback(
    private val viewModel: OtherProfileViewModel
) {
    /**
     * Despite the nullable return type, both paths return a new instance.
     */
    suspend fun load(): UserCalendarStats? {
        return try {
            UserCalendarStats()
        } catch (e: Exception) {
            Log.e(viewModel.logTag, "Error in calendar stats fallback", e)
            UserCalendarStats()
        }
    }
}
