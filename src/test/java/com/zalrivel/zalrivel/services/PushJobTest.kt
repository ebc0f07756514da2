package com.zalrivel.zalrivel.services

import android.app.NotificationManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.zalrivel.zalrivel.MainActivity
import com.zalrivel.zalrivel.data.remote.SupabaseService
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.gotrue.providers.Google
import io.github.jan.supabase.gotrue.providers.builtin.IDToken
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import stubs.supabase.SupabaseStandIn
import java.util.UUID
import java.util.concurrent.TimeUnit

/** A push through ZalrivelFirebaseMessagingService: stored, shown, and its notification opens MainActivity on the link. */
@RunWith(RobolectricTestRunner::class)
class PushJobTest {
    private lateinit var userId: String
    private val manager get() = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        SupabaseStandIn.start()
        ShadowChoreographer.setPostFrameCallbackDelay(16)
        runBlocking {
            SupabaseService.getInstance().auth.awaitInitialization()
            SupabaseService.getInstance().auth.signInWith(IDToken) {
                idToken = SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "push@example.com", "Push")
                provider = Google
            }
        }
        userId = SupabaseService.getInstance().auth.currentUserOrNull()!!.id
        SupabaseStandIn.sql("UPDATE profile SET is_onboarded = true WHERE id = ?::uuid", userId)
    }

    private fun push(vararg pairs: Pair<String, String>) {
        val data = Bundle().apply { pairs.forEach { (k, v) -> putString(k, v) } }
        Robolectric.buildService(ZalrivelFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(data))
    }

    private fun <T> poll(read: () -> T, done: (T) -> Boolean): T {
        var value = read()
        for (i in 0 until 100) {
            if (done(value)) return value
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
            value = read()
        }
        return value
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun texts(v: View): List<String> = when (v) {
        is RootForTest -> {
            try { v.measureAndLayoutForTest() } catch (e: IllegalStateException) { } // MainScreen's bottom bar (see SignInJobTest)
            v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        }
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun pushIsStoredShownAndItsTapOpensTheLinkedCard() {
        // the card detail shows cards with an artist (card_artist!inner)
        SupabaseStandIn.sql("INSERT INTO artist (name, verified) SELECT 'Push Artist', true WHERE NOT EXISTS (SELECT 1 FROM artist WHERE name = 'Push Artist')")
        val cardId = SupabaseStandIn.sql("INSERT INTO card (name, media_urls, verified, status) VALUES ('Pushed Card', '{}', true, 'verified') RETURNING id::text")[0]["id"]
        SupabaseStandIn.sql("INSERT INTO card_artist (card_id, artist_id) SELECT ?::uuid, id FROM artist WHERE name = 'Push Artist'", cardId)
        val link = "zalrivel://collection/card/$cardId"
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            poll({ texts(controller.get().window.decorView) }) { "動態" in it }
            push("title" to "New card", "body" to "Pushed Card is in", "deepLink" to link)

            val rows = poll({ SupabaseStandIn.sql("SELECT title, body, action_url FROM notification WHERE user_id = ?::uuid", userId) }) { it.isNotEmpty() }
            assertEquals(listOf(mapOf("title" to "New card", "body" to "Pushed Card is in", "action_url" to link)), rows)
            val posted = manager.allNotifications.single()
            assertEquals("zalrivel_notifications", posted.channelId)
            assertEquals("New card", posted.extras.getCharSequence("android.title").toString())

            // the service routes the link on receipt; back to the tabs, then the tap routes it again
            poll({ texts(controller.get().window.decorView) }) { "Pushed Card" in it }
            controller.get().onBackPressedDispatcher.onBackPressed()
            poll({ texts(controller.get().window.decorView) }) { "Pushed Card" !in it }
            // the tap: the system starts the notification's intent, which reaches the running MainActivity
            val tapped = shadowOf(posted.contentIntent).savedIntent
            assertEquals(link, tapped.getStringExtra("deepLink"))
            controller.newIntent(tapped)
            val shown = poll({ texts(controller.get().window.decorView) }) { "Pushed Card" in it }
            assertTrue("texts were $shown", "Pushed Card" in shown)
        } finally {
            controller.pause().stop().destroy()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
    }

    @Test
    fun pushWithoutTitleAndBodyIsDropped() {
        push("deepLink" to "zalrivel://calendar")
        Thread.sleep(500)
        assertEquals(emptyList<Any>(), manager.allNotifications)
        assertEquals(emptyList<Any>(), SupabaseStandIn.sql("SELECT id FROM notification WHERE user_id = ?::uuid", userId))
    }

    @Test
    fun newTokenIsWrittenToTheUsersNotificationSettings() {
        Robolectric.buildService(ZalrivelFirebaseMessagingService::class.java).create().get().onNewToken("token-" + userId)
        val rows = poll({ SupabaseStandIn.sql("SELECT push_notifications_enabled, device_token FROM user_notification_settings WHERE user_id = ?::uuid", userId) }) { it.isNotEmpty() }
        assertEquals(listOf(mapOf("push_notifications_enabled" to true, "device_token" to "token-$userId")), rows)
    }
}
