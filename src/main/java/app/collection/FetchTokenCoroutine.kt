/*
 * Fetches the current FCM token into fcmTokenFlow; a failure is only logged as a warning and
 * leaves the flow and the rest of the manager unchanged.
 */
package app.collection

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

/**
 * Coroutine to fetch the FCM token
 */
class FetchTokenCoroutine(private val manager: PermissionRequestHandler) {
    suspend operator fun invoke() {
        try {
            // await suspends until the Firebase task finishes and throws if the task failed.
            val token = FirebaseMessaging.getInstance().token.await()
            manager.fcmTokenFlow.value = token
            Log.d("NotificationSettingsManager", "FCM token obtained: ${token.take(10)}...")
        } catch (e: Exception) {
            Log.w("NotificationSettingsManager", "Could not get FCM token (non-critical): ${e.message}")
        }
    }
}
