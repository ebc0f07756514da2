/*
 * Turns Firebase Cloud Messaging pushes into local notifications and in-app navigation. onCreate
 * registers the channel on Android 8.0+. onMessageReceived maps title, body, deepLink and badge
 * into PushNotificationData, passes it to showNotification and then to the companion's
 * handleDeepLink, and stores it on a background coroutine only when it came from a complete data
 * payload. onNewToken forwards refreshed tokens to DeviceTokenUpdater.
 */
package com.zalrivel.zalrivel.services

import notifications.NotificationChannels
import app.collection.DeviceTokenUpdater
import app.collection.NotificationStorer
import app.collection.PushNotificationRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zalrivel.zalrivel.MainActivity
import com.zalrivel.zalrivel.R
import com.zalrivel.zalrivel.domain.model.DeepLink
import com.zalrivel.zalrivel.domain.model.PushNotificationData

class ZalrivelFirebaseMessagingService : FirebaseMessagingService() {
    
    override fun onCreate() {
        super.onCreate()
        // Create notification channel on Android 8.0+
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channel = NotificationChannels.createChannel().apply {
                NotificationChannels.setDescription(this)
                NotificationChannels.enableLights(this)
                NotificationChannels.enableVibration(this)
            }
            // The builder below posts to "zalrivel_notifications", so on 8.0+ a channel with that
            // id must exist. Re-creating an existing channel id does not duplicate it.
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
            Log.d("ZalrivelFCMService", "Notification channel created: zalrivel_notifications")
        }
        Log.d("ZalrivelFCMService", "ZalrivelFirebaseMessagingService created")
    }
    
    /**
     * At most one block below handles a message: data carrying both title and body wins, otherwise
     * a non-null notification is used. Data with only a title and no notification is logged and
     * dropped.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        Log.d("ZalrivelFCMService", "Message received from: ${message.from}")
        Log.d("ZalrivelFCMService", "Message data: ${message.data}")
        Log.d("ZalrivelFCMService", "Message notification: ${message.notification}")
        
        // Handle data payload
        if (message.data.isNotEmpty()) {
            val dataPayload = message.data
            Log.d("ZalrivelFCMService", "Handling data payload: $dataPayload")
            
            val title = dataPayload["title"]
            val body = dataPayload["body"]
            val deepLink = dataPayload["deepLink"]
            // Badge is parsed leniently: "3" becomes 3, while "abc" or a missing key becomes null
            // rather than throwing.
            val badgeCount = dataPayload["badge"]?.toIntOrNull()
            
            if (title != null && body != null) {
                val notificationData = PushNotificationData(
                    deepLink = deepLink,
                    title = title,
                    body = body,
                    badge = badgeCount
                )

                // Storing runs on a fresh IO coroutine, so showing the notification and routing
                // the link do not wait for it; this branch is the only one that stores.
                CoroutineScope(Dispatchers.IO).launch {
                    NotificationStorer(notificationData).store()
                }
                showNotification(notificationData)
                // The link is routed as soon as the message arrives, separately from the tap
                // intent that showNotification builds with the same link.
                handleDeepLink(deepLink)
            }
        }
        
        // Handle notification payload
        val notification = message.notification
        
        // If a message carries both a notification and a data title/body, only the data block
        // runs, so the notification is posted and handleDeepLink runs once.
        val data = message.data
        
        // For example, data {"title": "Hi"} with a notification lands here because body is missing
        // from data; the shown text then comes from the notification, not from data.
        notification?.takeIf { data["title"] == null || data["body"] == null }?.let { notif ->
            val notificationTitle = notif.title
            // Either value may be null; showNotification then falls back to "Zalrivel" for the
            // title and an empty string for the text.
            val notificationBody = notif.body
            
            Log.d("ZalrivelFCMService", "Handling notification payload - title: $notificationTitle, body: $notificationBody")
            
            val deepLink = data["deepLink"]
            val badgeCount = data["badge"]?.toIntOrNull()
            
            val notificationData = PushNotificationData(
                deepLink = deepLink,
                title = notificationTitle,
                body = notificationBody,
                badge = badgeCount
            )
            
            // Always show notification
            showNotification(notificationData)
            
            // Handle deep link navigation if present
            handleDeepLink(deepLink)
        }
    }
    
    override fun onNewToken(token: String) {
        Log.d("ZalrivelFCMService", "New FCM token received")
        
        // The token update runs on a new IO coroutine so onNewToken returns at once.
        CoroutineScope(Dispatchers.IO).launch {
            DeviceTokenUpdater(token).update()
        }
    }
    
    fun showNotification(notificationData: PushNotificationData) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        
        // Create intent for when notification is tapped
        val intent = Intent(this, MainActivity::class.java).apply {
            // NEW_TASK is needed to start an activity from a service context; CLEAR_TOP with
            // SINGLE_TOP reuses an existing MainActivity instead of stacking a new one.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            action = Intent.ACTION_VIEW
            
            // Add deep link data if present
            notificationData.deepLink?.let { deepLink ->
                putExtra("deepLink", deepLink)
                // The link travels both as the "deepLink" extra and as the intent data URI.
                data = Uri.parse(deepLink)
            }
        }
        
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12+ targets;
        // FLAG_UPDATE_CURRENT refreshes the extras of a matching pending intent.
        val pendingIntent = PendingIntent.getActivity(
            this,
            1001, // Request code
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        
        // Build notification
        val notification = NotificationCompat.Builder(this, "zalrivel_notifications")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(notificationData.title ?: "Zalrivel")
            .setContentText(notificationData.body ?: "")
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.BigTextStyle()
                .bigText(notificationData.body))
            .build()
        
        // Show notification
        try {
            // Every notification uses id 1001, so a new push replaces the one already shown
            // instead of adding another; a failure here is logged, not rethrown.
            notificationManager.notify(1001, notification)
            Log.d("ZalrivelFCMService", "Notification shown successfully")
        } catch (e: Exception) {
            Log.e("ZalrivelFCMService", "Failed to show notification", e)
        }
    }
    
    companion object {
        /**
         * JvmStatic exposes handleDeepLink as a static method to Java callers.
         */
        @JvmStatic
        fun handleDeepLink(deepLink: String?) {
            // A null link is a no-op.
            if (deepLink != null) {
                try {
                    val uri = Uri.parse(deepLink)
                    val deepLinkObj = uri?.let { parsedUri -> DeepLink.from(parsedUri) }
                    // If DeepLink.from gives null, a warning is logged and nothing is routed;
                    // exceptions from parsing or routing are caught and logged, so they do not
                    // propagate out of message handling.
                    deepLinkObj?.let {
                        PushNotificationRouter.Companion.getInstance().handleDeepLink(it)
                        Log.d("ZalrivelFCMService", "Deep link handled: $it")
                    } ?: run {
                        Log.w("ZalrivelFCMService", "Failed to parse deep link: $deepLink")
                    }
                } catch (e: Exception) {
                    Log.e("ZalrivelFCMService", "Error handling deep link navigation", e)
                }
            }
        }
    }
}
