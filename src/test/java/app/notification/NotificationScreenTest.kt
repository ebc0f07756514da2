package app.notification

import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.host.AppDriver
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.chat.ChatStandIn
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/**
 * The notifications screen from the program's start (zalrivel://feed/notifications): the user's last 7 days from the
 * stand-in, the last 30 on request, a tap marks the row read and opens its link, the button marks all read.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationScreenTest {
    @Before fun up() {
        SupabaseStandIn.start()
        ChatStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.run { awaitInitialization(); clearSession() } }
        // The list's view model is one per process: a fresh one for this user.
        NotificationActions.instance = null
    }

    /** A new onboarded user: the name it signs in with, and its id. */
    private fun newUser(): Pair<String, String> {
        val name = UUID.randomUUID().toString()
        val me = SupabaseStandIn.sql("INSERT INTO auth.users (provider, provider_id, email) VALUES ('google', ?, ?) RETURNING id",
            name, "$name@example.com")[0]["id"].toString()
        SupabaseStandIn.sql("UPDATE profile SET is_onboarded = true WHERE id = ?::uuid", me)
        return name to me
    }

    @Test
    fun listsShowsMoreOpensALinkAndMarksAllRead() {
        val (name, me) = newUser()
        val chat = SupabaseStandIn.sql("INSERT INTO chat (type, created_by_user_id) VALUES ('user', ?::uuid) RETURNING id", me)[0]["id"].toString()
        SupabaseStandIn.sql("INSERT INTO chat_member (chat_id, user_id) VALUES (?::uuid, ?::uuid)", chat, me)
        SupabaseStandIn.sql("INSERT INTO message (chat_id, user_id, content) VALUES (?::uuid, ?::uuid, jsonb_build_object('text', 'see you at the meetup'))", chat, me)
        SupabaseStandIn.sql("INSERT INTO notification (user_id, title, body, action_url) VALUES (?::uuid, 'New message', 'jun wrote to you', ?)",
            me, "https://app.example/chat/$chat")
        SupabaseStandIn.sql("INSERT INTO notification (user_id, title, body, created_at) VALUES (?::uuid, 'Old', 'twenty days ago', now() - interval '20 days')", me)
        fun unread() = SupabaseStandIn.sql("SELECT body FROM notification WHERE user_id = ?::uuid AND NOT is_read ORDER BY body", me).map { it["body"] }

        AppDriver().use { app ->
            app.awaitText("Google")
            app.signIn(name)
            app.link("zalrivel://feed/notifications")
            app.awaitText("jun wrote to you")
            assertTrue(app.texts().none { it.contains("twenty days ago") })
            app.tap("顯示更多")
            app.awaitText("twenty days ago")

            app.tap("jun wrote to you")
            app.awaitText("see you at the meetup")
            app.await("the row stored read") { unread() == listOf("twenty days ago") }

            app.back()
            app.tap("全部已讀")
            // The unread count follows the stored rows: with none left the button goes.
            app.await("no 全部已讀") { all -> all.none { it.contains("全部已讀") } }
            app.await("all stored read") { unread().isEmpty() }
        }
    }

    @Test
    fun aChatLinkWithABadIdShowsTheInvalidIdToast() {
        val (name, me) = newUser()
        SupabaseStandIn.sql("INSERT INTO notification (user_id, title, body, action_url) VALUES (?::uuid, 'New message', 'a broken link', 'https://app.example/chat/not-a-chat')", me)

        AppDriver().use { app ->
            app.awaitText("Google")
            app.signIn(name)
            app.link("zalrivel://feed/notifications")
            app.awaitText("a broken link")
            app.tap("a broken link")
            app.await("the toast") { ShadowToast.getTextOfLatestToast() == "無效的聊天ID" }
        }
    }
}
