/*
 * Sends one device token to the server through a new notification repository, always turning push
 * notifications on. The result is reported only in the log.
 */
package app.collection

import android.util.Log
import com.zalrivel.zalrivel.data.repository.NotificationRepositoryImpl

/**
 * Updates device token on server
 */
internal class DeviceTokenUpdater(private val token: String) {
    suspend fun update() {
        try {
            val repository = NotificationRepositoryImpl()
            val result = repository.updateUserNotificationSettings(
                pushNotificationsEnabled = true,
                deviceToken = token
            )
            
            // Failure results are logged with their cause, while anything thrown lands in the
            // catch below, so exceptions never reach the caller.
            when {
                result.isSuccess -> Log.d("ZalrivelFCMService", "Device token updated on server successfully")
                result.isFailure -> Log.e("ZalrivelFCMService", "Failed to update device token on server", result.exceptionOrNull())
            }
        } catch (e: Exception) {
            Log.e("ZalrivelFCMService", "Error updating device token", e)
        }
    }
}
