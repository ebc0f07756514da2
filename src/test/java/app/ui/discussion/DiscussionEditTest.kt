/*
 * Seeds an onboarded user's discussion with one media URL, a feed row and one feed_group row. It
 * then opens the app on that feed's link and edits the title and text through the owner's menu and
 * 更新. The wait needs both the new title and a non-empty feed_group, since the groups are stored
 * anew. The final checks require the media URL to be kept and the same single group to be stored.
 */
package app.ui.discussion

import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.repository.AuthRepository
import com.zalrivel.zalrivel.host.AppDriver
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/**
 * J28 from MainActivity: the owner opens a discussion by its link, ⋮ → 編輯貼文 opens the composer in edit mode
 * (create_discussion?editFeedId=) on it, and 更新 updates its title and text, keeps its media and stores its groups anew.
 */
@RunWith(RobolectricTestRunner::class)
class DiscussionEditTest {
    @Before fun up() {
        SupabaseStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.run { awaitInitialization(); clearSession() } }
    }

    @Test
    fun theOwnersMenuEditsTheDiscussion() {
        val name = "d" + UUID.randomUUID().toString().take(8)
        // Signing in creates the profile; the session is then cleared so the app's signIn starts
        // signed out.
        val me = runBlocking { AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(name, "$name@example.com", name)).id }
        SupabaseStandIn.sql("UPDATE profile SET is_onboarded = true WHERE id = ?::uuid", me)
        runBlocking { SupabaseService.getInstance().auth.clearSession() }
        val groupName = "g" + UUID.randomUUID().toString().take(8)
        val group = SupabaseStandIn.sql("INSERT INTO \"group\" (name, verified) VALUES (?, true) RETURNING id", groupName)[0]["id"]
        val title = "Old title " + UUID.randomUUID().toString().take(6)
        val discussion = SupabaseStandIn.sql("INSERT INTO discussion (user_id, title, content, media_urls) VALUES (?::uuid, ?, 'Old text', ARRAY['http://127.0.0.1:1/a.jpg']) RETURNING id", me, title)[0]["id"]
        // id::text returns the feed id as a string, used both in the deep link and with ?::uuid.
        val feed = SupabaseStandIn.sql("INSERT INTO feed (user_id, type, discussion_id) VALUES (?::uuid, 'discussion', ?) RETURNING id::text", me, discussion)[0]["id"] as String
        SupabaseStandIn.sql("INSERT INTO feed_group (feed_id, group_id) VALUES (?::uuid, ?)", feed, group)
        // groups and row are lambdas, so each call queries again; they are used both while waiting
        // and in the final checks.
        val groups = { SupabaseStandIn.sql("SELECT group_id FROM feed_group WHERE feed_id = ?::uuid", feed) }
        val row = { SupabaseStandIn.sql("SELECT title, content, array_to_string(media_urls, ' ') AS urls FROM discussion WHERE id = ?", discussion) }
        // AppDriver starts on the post's deep link; after signIn, the post is found by its title.
        AppDriver(link = "zalrivel://post/$feed").use { app ->
            app.signIn(name)
            app.awaitText(title)
            app.tap("更多")
            app.tap("編輯貼文")
            app.awaitText("編輯討論")
            // Waits for a text equal to the old title, so the field holds the loaded discussion
            // before anything is typed into it.
            app.await("the discussion loaded") { all -> all.any { it == title } }
            // type finds each field by its current text, the old title and the old content.
            app.type(title, "New title")
            app.type("Old text", "New text")
            app.tap("更新")
            val end = System.currentTimeMillis() + 20_000
            // Polls for up to 20 seconds, calling app.settle between checks, until the title is
            // updated and a group row exists.
            while (row()[0]["title"] != "New title" || groups().isEmpty()) { check(System.currentTimeMillis() < end) { "not updated: ${row()}" }; app.settle() }
        }
        // The one media URL survives the edit, though the test touches no media.
        assertEquals(listOf(mapOf("title" to "New title", "content" to "New text", "urls" to "http://127.0.0.1:1/a.jpg")), row())
        // Exactly one group row remains after the edit: the same group the post had before.
        assertEquals(listOf(mapOf("group_id" to group)), groups())
    }
}
