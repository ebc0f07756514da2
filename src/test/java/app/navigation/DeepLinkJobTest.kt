package app.navigation

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.zalrivel.zalrivel.MainActivity
import com.zalrivel.zalrivel.data.remote.SupabaseService
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.gotrue.providers.Google
import io.github.jan.supabase.gotrue.providers.builtin.IDToken
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import stubs.supabase.SupabaseStandIn
import java.util.UUID
import java.util.concurrent.TimeUnit

/** Links from MainActivity's launch intent and onNewIntent: PushNotificationRouter → DeepLinkDispatchCoroutine → the route's screen. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkJobTest {
    private lateinit var userId: String

    @Before
    fun setUp() {
        SupabaseStandIn.start()
        ShadowChoreographer.setPostFrameCallbackDelay(16)
        runBlocking {
            SupabaseService.getInstance().auth.awaitInitialization()
            SupabaseService.getInstance().auth.signInWith(IDToken) {
                idToken = SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "link@example.com", "Link")
                provider = Google
            }
        }
        userId = SupabaseService.getInstance().auth.currentUserOrNull()!!.id
        SupabaseStandIn.sql("UPDATE profile SET is_onboarded = true WHERE id = ?::uuid", userId)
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

    private fun ActivityController<MainActivity>.until(done: (List<String>) -> Boolean): List<String> {
        var all = emptyList<String>()
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            all = texts(get().window.decorView)
            if (done(all)) break
            Thread.sleep(50)
        }
        return all
    }

    private fun withMain(intent: Intent?, block: ActivityController<MainActivity>.() -> Unit) {
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        try { controller.block() } finally {
            controller.pause().stop().destroy()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
    }

    private fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link))

    @Test
    fun cardLinkAtLaunchOpensTheCardDetail() {
        SupabaseStandIn.sql("INSERT INTO artist (name, verified) SELECT 'Link Artist', true WHERE NOT EXISTS (SELECT 1 FROM artist WHERE name = 'Link Artist')")
        val cardId = SupabaseStandIn.sql("INSERT INTO card (name, media_urls, verified, status) VALUES ('Linked Card', '{}', true, 'verified') RETURNING id::text")[0]["id"]
        SupabaseStandIn.sql("INSERT INTO card_artist (card_id, artist_id) SELECT ?::uuid, id FROM artist WHERE name = 'Link Artist'", cardId)
        withMain(view("zalrivel://collection/card/$cardId")) {
            val shown = until { "Linked Card" in it }
            assertTrue("texts were $shown", "Linked Card" in shown)
        }
    }

    @Test
    fun appLinkThroughOnNewIntentOpensTheEvent() {
        val eventId = SupabaseStandIn.sql(
            "INSERT INTO event (user_id, title, description, started_at, ended_at, location, type, is_verified, status) " +
                "VALUES (?::uuid, 'Linked fan meeting', 'Meet', now() + interval '1 day', now() + interval '1 day 2 hours', 'Hall', '【 生日 】🎂 ', true, 'verified') RETURNING id::text",
            userId
        )[0]["id"]
        withMain(null) {
            until { "動態" in it }
            newIntent(view("https://app.example/event/$eventId"))
            val shown = until { "Linked fan meeting" in it }
            assertTrue("texts were $shown", "Linked fan meeting" in shown)
        }
    }

    @Test
    fun linksToNothingEndAsTheCodeSays() {
        // an unknown form is dropped (the tabs stay), a card that does not exist shows the card screen's error
        withMain(view("zalrivel://nowhere/at/all")) {
            val tabs = until { "動態" in it }
            assertTrue("texts were $tabs", "動態" in tabs)
            newIntent(Intent().putExtra("deepLink", "not a link"))
            newIntent(view("zalrivel://collection/card/${UUID.randomUUID()}"))
            val shown = until { "無法載入小卡資料" in it }
            assertTrue("texts were $shown", "無法載入小卡資料" in shown)
        }
    }
}
