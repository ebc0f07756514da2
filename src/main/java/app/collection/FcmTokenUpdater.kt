/*
 * Pushes an FCM token to the server through a new notification repository, setting push
 * notifications to enabled. Success or failure is only written to the log under a fixed tag.
 */
package app.collection

import android.util.Log
import com.zalrivel.zalrivel.data.repository.NotificationRepositoryImpl

private class FcmTokenUpdater(
    private val token: String
) {
    suspend fun update() {
        try {
            val repository = NotificationRepositoryImpl()
            val result = repository.updateUserNotificationSettings(
                pushNotificationsEnabled = true,
                deviceToken = token
            )
            
            // A failed Result is logged with its exception, while exceptions thrown by the call
            // are caught separately below.
            when {
                result.isSuccess -> {
                    Log.d("NotificationPermissionManager", "FCM token updated on server successfully")
                }
                result.isFailure -> {
                    Log.e("NotificationPermissionManager", "Failed to update FCM token on server", result.exceptionOrNull())
                }
            }
        } catch (e: Exception) {
            Log.e("NotificationPermissionManager", "Error updating FCM token on server", e)
        }
    }
}
