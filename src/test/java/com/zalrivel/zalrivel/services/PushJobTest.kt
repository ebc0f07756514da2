package com.zalrivel.zalrivel.services

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.collection.PushNotificationRouter
import com.google.firebase.messaging.RemoteMessage
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.domain.model.PushNotificationData
import com.zalrivel.zalrivel.host.AppDriver
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.gotrue.providers.Google
import io.github.jan.supabase.gotrue.providers.builtin.IDToken
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.firebase.FirebaseMessagingStandIn
import stubs.supabase.SupabaseStandIn
import java.util.UUID
import java.util.concurrent.TimeUnit

/** Pushes through ZalrivelFirebaseMessagingService (stored, shown, tapped) and the FCM token sent from MainActivity's start. */
@RunWith(RobolectricTestRunner::class)
class PushJobTest {
    /**
     * Set by setUp from the session the sign-in leaves in the auth client.
     */
    private lateinit var userId: String
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each read takes the shadow of the manager afresh.
     */
    private val manager get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        SupabaseStandIn.start()
        // a signed-in user (the session the app restores at start), onboarded
        runBlocking {
            SupabaseService.getInstance().auth.awaitInitialization()
            SupabaseService.getInstance().auth.signInWith(IDToken) {
                // A random UUID as the token's first argument, so each test signs in as a
                // different user.
                idToken = SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "push@example.com", "Push")
                provider = Google
            }
        }
        userId = SupabaseService.getInstance().auth.currentUserOrNull()!!.id
        // Marked onboarded so that a launched MainActivity reaches the tabs, which the tests await
        // by their "動態" label.
        SupabaseStandIn.sql("UPDATE profile SET is_onboarded = true WHERE id = ?::uuid", userId)
    }

    /**
     * Builds and creates a new service instance for every push, and passes each pair as a string
     * entry of the data message. A key given twice keeps its last value, because Bundle.putString
     * overwrites.
     */
    private fun push(vararg pairs: Pair<String, String>) {
        val data = Bundle().apply { pairs.forEach { (k, v) -> putString(k, v) } }
        Robolectric.buildService(ZalrivelFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(data))
    }

    /**
     * Reads until done holds, for at most 100 retries. Each retry idles the main looper 100 ms and
     * sleeps 50 ms. The last value is returned even if done never held, so the caller's assertion
     * prints what was seen.
     */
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

    /** The link of a new verified card with its artist. */
    private fun cardLink(name: String): String {
        // Inserted only when missing, so the join below finds exactly one artist of that name.
        SupabaseStandIn.sql("INSERT INTO artist (name, verified) SELECT 'Push Artist', true WHERE NOT EXISTS (SELECT 1 FROM artist WHERE name = 'Push Artist')")
        // RETURNING id::text gives the new card's uuid as a string, read from the first row.
        val cardId = SupabaseStandIn.sql("INSERT INTO card (name, media_urls, verified, status) VALUES (?, '{}', true, 'verified') RETURNING id::text", name)[0]["id"]
        SupabaseStandIn.sql("INSERT INTO card_artist (card_id, artist_id) SELECT ?::uuid, id FROM artist WHERE name = 'Push Artist'", cardId)
        return "zalrivel://collection/card/$cardId"
    }

    @Test
    fun pushIsStoredShownAndItsTapOpensTheLinkedCard() {
        val link = cardLink("Pushed Card")
        AppDriver().use { main ->
            main.awaitText("動態")
            push("title" to "New card", "body" to "Pushed Card is in", "deepLink" to link)

            val rows = poll({ SupabaseStandIn.sql("SELECT title, body, action_url FROM notification WHERE user_id = ?::uuid", userId) }) { it.isNotEmpty() }
            // Asserting a one-element list also proves that exactly one row was stored.
            assertEquals(listOf(mapOf("title" to "New card", "body" to "Pushed Card is in", "action_url" to link)), rows)
            // single() fails unless exactly one notification was posted.
            val posted = manager.allNotifications.single()
            assertEquals("zalrivel_notifications", posted.channelId)
            assertEquals("New card", posted.extras.getCharSequence("android.title").toString())

            // the service routes the link on receipt; back to the tabs, then the tap routes it again
            main.awaitText("Pushed Card")
            // Closes the card that was opened on receipt, so the tap below has to open it again.
            main.back()
            main.await("the tabs without the card") { "Pushed Card" !in it }
            // the tap: the system starts the notification's intent, which reaches the running MainActivity
            val tapped = shadowOf(posted.contentIntent).savedIntent
            assertEquals(link, tapped.getStringExtra("deepLink"))
            main.controller.newIntent(tapped)
            main.awaitText("Pushed Card")
        }
    }

    @Test
    fun tappingAPushToTheNotificationsItOpenedOnReceiptLeavesOneCopyToGoBackFrom() {
        AppDriver().use { main ->
            main.awaitText("動態")
            push("title" to "Hi", "body" to "Hello there", "deepLink" to "zalrivel://feed/notifications")
            main.awaitText("Hello there")
            // Waits for the posted notification, then delivers its tap intent to the running
            // activity.
            main.controller.newIntent(shadowOf(poll({ manager.allNotifications }) { it.isNotEmpty() }.single().contentIntent).savedIntent)
            main.settle()
            main.back()
            // Both conditions must hold: the tabs are back, and the notifications screen is gone
            // after one back.
            main.await("the tabs") { "動態" in it && "Hello there" !in it }
        }
    }

    @Test
    fun aStartFromANotificationsTapOpensItsLinkOnce() {
        val link = cardLink("Started Card")
        // showNotification alone posts the notification, with no row stored and no link routed on
        // receipt.
        Robolectric.buildService(ZalrivelFirebaseMessagingService::class.java).create().get()
            .showNotification(PushNotificationData(deepLink = link, title = "New card", body = "Started Card is in"))
        val tapped = shadowOf(manager.allNotifications.single().contentIntent).savedIntent
        // the tap starts a fresh process: the router holds its links until the UI is ready
        PushNotificationRouter.instance = null
        AppDriver(intent = tapped).use { main ->
            main.awaitText("Started Card")
            main.back()
            main.await("the tabs without the card") { "動態" in it && "Started Card" !in it }
            // a link routed twice at the start leaves the second copy pending, and the same link then opens nothing
            main.controller.newIntent(tapped)
            main.awaitText("Started Card")
        }
    }

    @Test
    fun pushWithoutTitleAndBodyIsDropped() {
        push("deepLink" to "zalrivel://calendar")
        // There is nothing to poll for here, so a fixed sleep gives the service time to act before
        // both checks for nothing.
        Thread.sleep(500)
        assertEquals(emptyList<Any>(), manager.allNotifications)
        assertEquals(emptyList<Any>(), SupabaseStandIn.sql("SELECT id FROM notification WHERE user_id = ?::uuid", userId))
    }

    @Test
    fun startWithNotificationsAllowedSendsTheFcmTokenToTheUsersSettings() {
        // Granted before launch, so the activity's start already finds notifications allowed.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AppDriver().use { main ->
            main.awaitText("動態")
            val rows = poll({ SupabaseStandIn.sql("SELECT push_notifications_enabled, device_token FROM user_notification_settings WHERE user_id = ?::uuid", userId) }) { it.isNotEmpty() }
            assertEquals(listOf(mapOf("push_notifications_enabled" to true, "device_token" to FirebaseMessagingStandIn.token())), rows)
        }
    }

    @Test
    fun newTokenIsWrittenToTheUsersNotificationSettings() {
        // A token derived from the user's id, so the assertion can tell it apart from any other
        // token.
        Robolectric.buildService(ZalrivelFirebaseMessagingService::class.java).create().get().onNewToken("token-$userId")
        val rows = poll({ SupabaseStandIn.sql("SELECT push_notifications_enabled, device_token FROM user_notification_settings WHERE user_id = ?::uuid", userId) }) { it.isNotEmpty() }
        assertEquals(listOf(mapOf("push_notifications_enabled" to true, "device_token" to "token-$userId")), rows)
    }
}
