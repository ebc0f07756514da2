package app.navigation

import android.content.Intent
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.host.AppDriver
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/** Links from MainActivity's launch intent and onNewIntent: PushNotificationRouter → DeepLinkDispatchCoroutine → the route's screen. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkJobTest {
    private lateinit var sub: String
    private lateinit var userId: String

    @Before
    fun setUp() {
        SupabaseStandIn.start()
        // Without clearing, a session from an earlier test could skip the sign-in that the tests
        // drive.
        runBlocking { SupabaseService.getInstance().auth.run { awaitInitialization(); clearSession() } }
        sub = "link-" + UUID.randomUUID()
        // The profile update below depends on a profile row existing for the new auth user.
        userId = SupabaseStandIn.sql("INSERT INTO auth.users (provider, provider_id, email) VALUES ('google', ?, ?) RETURNING id::text", sub, "$sub@example.com")[0]["id"] as String
        // Onboarded, so signing in leads to the main tabs.
        SupabaseStandIn.sql("UPDATE profile SET is_onboarded = true WHERE id = ?::uuid", userId)
    }

    @Test
    fun cardLinkAtLaunchIsKeptThroughSignInAndOpensTheCardDetail() {
        // Inserted only if missing, so repeated runs keep a single artist with this name.
        SupabaseStandIn.sql("INSERT INTO artist (name, verified) SELECT 'Link Artist', true WHERE NOT EXISTS (SELECT 1 FROM artist WHERE name = 'Link Artist')")
        val cardId = SupabaseStandIn.sql("INSERT INTO card (name, media_urls, verified, status) VALUES ('Linked Card', '{}', true, 'verified') RETURNING id::text")[0]["id"]
        SupabaseStandIn.sql("INSERT INTO card_artist (card_id, artist_id) SELECT ?::uuid, id FROM artist WHERE name = 'Link Artist'", cardId)
        // The link is in the launch intent and is only acted on after the sign-in below.
        AppDriver(link = "zalrivel://collection/card/$cardId").use { app ->
            app.signIn(sub)
            app.awaitText("Linked Card")
        }
    }

    @Test
    fun appLinkThroughOnNewIntentOpensTheEvent() {
        val eventId = SupabaseStandIn.sql(
            "INSERT INTO event (user_id, title, description, started_at, ended_at, location, type, is_verified, status) " +
                "VALUES (?::uuid, 'Linked fan meeting', 'Meet', now() + interval '1 day', now() + interval '1 day 2 hours', 'Hall', '【 生日 】🎂 ', true, 'verified') RETURNING id::text",
            userId
        )[0]["id"]
        AppDriver().use { app ->
            app.signIn(sub)
            // The main tabs have to be up before the link is sent.
            app.awaitText("動態")
            app.link("https://app.example/event/$eventId")
            app.awaitText("Linked fan meeting")
        }
    }

    @Test
    fun privateJournalOfAStrangerOpensTheAuthorsProfile() {
        val owner = "Hidden" + UUID.randomUUID().toString().take(6)
        // A second user owns the journal and is not linked to the signed-in user.
        val ownerId = SupabaseStandIn.sql("INSERT INTO auth.users (provider, provider_id, email) VALUES ('google', ?, ?) RETURNING id::text", owner, "$owner@example.com")[0]["id"]
        SupabaseStandIn.sql("UPDATE profile SET username = ?, is_public = false, is_onboarded = true WHERE id = ?::uuid", owner, ownerId)
        val journal = SupabaseStandIn.sql("INSERT INTO journal (user_id, caption, media_url) VALUES (?::uuid, 'secret caption', 'http://127.0.0.1:9/j.jpg') RETURNING id::text", ownerId)[0]["id"]
        val feed = SupabaseStandIn.sql("INSERT INTO feed (user_id, type, journal_id) VALUES (?::uuid, 'journal', ?::uuid) RETURNING id::text", ownerId, journal)[0]["id"]
        AppDriver().use { app ->
            app.signIn(sub)
            app.awaitText("動態")
            app.link("zalrivel://feed/$feed")
            // Both the owner's name and the private-profile notice must be on screen.
            app.await("the author's private profile") { owner in it && "此用戶的個人檔案為私人內容" in it }
        }
    }

    @Test
    fun linksToNothingEndAsTheCodeSays() {
        // an unknown form is dropped (the tabs stay), a card that does not exist shows the card screen's error
        AppDriver(link = "zalrivel://nowhere/at/all").use { app ->
            app.signIn(sub)
            app.awaitText("動態")
            // An intent whose deepLink extra is not a link. The test goes on, so it must not stop
            // the next link from opening.
            app.controller.newIntent(Intent().putExtra("deepLink", "not a link"))
            app.link("zalrivel://collection/card/${UUID.randomUUID()}")
            // A random card id matches no row, so the card screen shows its load error.
            app.awaitText("無法載入小卡資料")
        }
    }
}
