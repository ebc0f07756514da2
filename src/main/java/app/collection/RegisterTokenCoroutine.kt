/*
 * Fetches the FCM token, stores it in fcmTokenFlow, and if a push choice is waiting in
 * lastPushEnabled, launches UpdateDatabaseSettingsCoroutine on manager.scope to save that choice
 * with the token. The waiting choice is cleared once launched or on failure, and pushEnabledFlow
 * is set to false either way.
 */
package app.collection

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Coroutine to register for remote notifications
 */
class RegisterTokenCoroutine(private val manager: PermissionRequestHandler) {
    suspend operator fun invoke() {
        try {
            Log.d("NotificationSettingsManager", "Registering for remote notifications...")

            val token = FirebaseMessaging.getInstance().token.await()
            manager.fcmTokenFlow.value = token

            Log.d("NotificationSettingsManager", "Got FCM token: ${token.take(10)}...")

            manager.lastPushEnabled?.let { enabled ->
                Log.d("NotificationSettingsManager", "Updating database with pending state: $enabled")
                // Launched rather than awaited, so this coroutine resets pushEnabledFlow without
                // waiting for the database write.
                manager.scope.launch {
                    UpdateDatabaseSettingsCoroutine(enabled, token, manager)()
                }
                // Cleared right after launching so a later registration does not save the same
                // choice again.
                manager.lastPushEnabled = null
            } ?: Log.d("NotificationSettingsManager", "No pending state, token registered but not updating database")

            manager.pushEnabledFlow.value = false
        } catch (e: Exception) {
            Log.e("NotificationSettingsManager", "Failed to register for remote notifications", e)
            // On failure the waiting choice is dropped rather than kept for a retry.
            manager.lastPushEnabled = null
            manager.pushEnabledFlow.value = false
        }
    }
}
