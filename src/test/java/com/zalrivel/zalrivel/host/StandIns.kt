package com.zalrivel.zalrivel.host

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.zalrivel.zalrivel.services.ZalrivelFirebaseMessagingService
import java.nio.file.Path
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.chat.ChatStandIn
import stubs.spotify.SpotifyStandIn
import stubs.supabase.SupabaseStandIn
import stubs.tenor.TenorStandIn
import stubs.upload.UploadStandIn

/** The host's part of the start command: the stand-ins up with the data set loaded, and the push stand-in. */
object StandIns {
    private var loaded = false

    fun start(dataSet: String) {
        SupabaseStandIn.start()
        UploadStandIn.start()
        ChatStandIn.start()
        SpotifyStandIn.start()
        TenorStandIn.start()
        if (!loaded) { SupabaseStandIn.loadSql(Path.of(dataSet)); loaded = true }
    }

    /** Firebase's push stand-in: delivers "title|body|deepLink[|badge]" as a data message to the app's service. */
    fun push(arg: String) {
        val parts = arg.split('|')
        val data = Bundle().apply {
            parts.getOrNull(0)?.takeIf { it.isNotEmpty() }?.let { putString("title", it) }
            parts.getOrNull(1)?.takeIf { it.isNotEmpty() }?.let { putString("body", it) }
            parts.getOrNull(2)?.let { putString("deepLink", it) }
            parts.getOrNull(3)?.let { putString("badge", it) }
        }
        Robolectric.buildService(ZalrivelFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(data))
    }

    /** The system's part of tapping the app's newest notification: the intent its PendingIntent holds, or null. */
    fun notificationIntent(activity: Activity): Intent? {
        val posted = shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications.lastOrNull() ?: return null
        println("=== notification: ${posted.extras.getCharSequence("android.title")} / ${posted.extras.getCharSequence("android.text")} ===")
        return shadowOf(posted.contentIntent).savedIntent
    }
}
