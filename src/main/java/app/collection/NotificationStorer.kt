/*
 * Saves an incoming push notification through the notification repository so it can be listed
 * later. Missing fields get fallbacks: a fixed title string and an empty body.
 */
package app.collection

import android.util.Log
import com.zalrivel.zalrivel.data.repository.NotificationRepositoryImpl
import com.zalrivel.zalrivel.domain.model.PushNotificationData

/**
 * Stores notification locally
 */
internal class NotificationStorer(private val notification: PushNotificationData) {
    suspend fun store() {
        try {
            val repository = NotificationRepositoryImpl()
            // The third argument is passed as null by position, between the named ones, and the
            // deep link becomes the stored action URL.
            val result = repository.storeNotification(
                title = notification.title ?: "通知",
                body = notification.body ?: "",
                null,
                actionUrl = notification.deepLink
            )
            
            // Success logs the title, while failure logs only the exception text, not its stack
            // trace.
            when {
                result.isSuccess -> Log.d("ZalrivelFCMService", "Notification stored successfully: ${notification.title}")
                result.isFailure -> Log.e("ZalrivelFCMService", "Failed to store notification: ${result.exceptionOrNull()}")
            }
        } catch (e: Exception) {
            Log.e("ZalrivelFCMService", "Failed to store notification locally", e)
        }
    }
}
