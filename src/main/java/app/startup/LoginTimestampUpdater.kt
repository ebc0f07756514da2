/*
 * For a logged-in user, records the login on the profile and stores loginTime on the activity only
 * if that update reports success. Failures and exceptions are only logged.
 */
package app.startup

import android.util.Log
import com.zalrivel.zalrivel.MainActivity
import com.zalrivel.zalrivel.data.repository.AuthRepository

class LoginTimestampUpdater(
    val activity: MainActivity,
    val loginTime: Long
) {
    suspend fun update() {
        try {
            // A fresh AuthRepository is created on each call, and nothing happens for a logged-out
            // user.
            if (AuthRepository().isUserLoggedIn()) {
                val profileRepository = activity.profileRepository
                val updated = profileRepository.updateLastLoggedInAt()
                if (updated) {
                    // loginTime is the value the caller passed in, not the time this update
                    // finished.
                    activity.lastLoginUpdateTime = loginTime
                    Log.d("MainActivity", "📅 [MainActivity] Updated last_logged_in_at successfully")
                } else {
                    Log.w("MainActivity", "⚠️ [MainActivity] Failed to update last_logged_in_at")
                }
            }
        } catch (e: Exception) {
            Log.e("MainActivity", "⚠️ [MainActivity] Failed to update last_logged_in_at: ${e.message}")
        }
    }
}
