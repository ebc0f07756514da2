/*
 * Edits an existing journal through the UI: the owner opens it by a post link, the ⋮ menu opens
 * the composer in edit mode, and publishing changes the caption, topic and groups. The journal,
 * its feed row and a feed_group link to an old group are inserted directly. A second group, which
 * the user follows, is then picked in the composer. The row and groups lambdas read the results
 * back, and the final comparison also requires media_url to be unchanged.
 */
package app.ui.journal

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
 * J26 from MainActivity: the owner opens a journal by its link, ⋮ → 編輯貼文 opens the journal composer in edit mode on
 * it, and 發布 updates its caption and topic and stores its groups anew; the detail shows the new caption.
 */
@RunWith(RobolectricTestRunner::class)
class JournalEditTest {
    @Before fun up() {
        SupabaseStandIn.start()
        // awaitInitialization runs first, so clearSession acts on a fully loaded auth client.
        runBlocking { SupabaseService.getInstance().auth.run { awaitInitialization(); clearSession() } }
    }

    @Test
    fun theOwnersMenuEditsTheJournal() {
        val name = "j" + UUID.randomUUID().toString().take(8)
        val me = runBlocking { AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(name, "$name@example.com", name)).id }
        SupabaseStandIn.sql("UPDATE profile SET is_onboarded = true WHERE id = ?::uuid", me)
        // The sign-in only creates the user and profile; clearing the session makes the app start
        // signed out.
        runBlocking { SupabaseService.getInstance().auth.clearSession() }
        val old = SupabaseStandIn.sql("INSERT INTO \"group\" (name, verified) VALUES (?, true) RETURNING id", "old" + UUID.randomUUID().toString().take(6))[0]["id"]
        val caption = "First caption " + UUID.randomUUID().toString().take(6)
        val journal = SupabaseStandIn.sql("INSERT INTO journal (user_id, caption, media_url, topic) VALUES (?::uuid, ?, 'http://127.0.0.1:1/a.jpg', 'stage') RETURNING id", me, caption)[0]["id"]
        val feed = SupabaseStandIn.sql("INSERT INTO feed (user_id, type, journal_id) VALUES (?::uuid, 'journal', ?) RETURNING id::text", me, journal)[0]["id"] as String
        SupabaseStandIn.sql("INSERT INTO feed_group (feed_id, group_id) VALUES (?::uuid, ?)", feed, old)
        val newName = "new" + UUID.randomUUID().toString().take(6)
        val new = SupabaseStandIn.sql("INSERT INTO \"group\" (name, verified) VALUES (?, true) RETURNING id", newName)[0]["id"]
        // Only the new group is followed, and the composer is expected to list it. The old group
        // stays linked through the feed_group row inserted above.
        SupabaseStandIn.sql("INSERT INTO user_follows_group (user_id, group_id) VALUES (?::uuid, ?)", me, new)
        val row = { SupabaseStandIn.sql("SELECT caption, topic, media_url FROM journal WHERE id = ?", journal) }
        // A set, so row order does not matter; after the edit it must equal the old and new groups
        // together.
        val groups = { SupabaseStandIn.sql("SELECT group_id FROM feed_group WHERE feed_id = ?::uuid", feed).map { it["group_id"] }.toSet() }
        // The link carries the feed row's id, not the journal's.
        AppDriver(link = "zalrivel://post/$feed").use { app ->
            app.signIn(name)
            app.awaitText(caption)
            app.tap("更多操作")
            app.tap("編輯貼文")
            // Waits until the composer shows both the current caption and the followed group
            // before typing, so the input does not land on the detail screen.
            app.await("the composer on the journal") { all -> all.any { it == caption } && all.any { it.contains(newName) } }
            // Here the first argument to type is the field's current text, first the old caption,
            // then the old topic.
            app.type(caption, "Second caption")
            app.type("stage", "encore")
            app.tap(newName)
            app.tap("發布")
            val end = System.currentTimeMillis() + 20_000
            // Polls the database for up to 20 seconds, calling settle between reads, until the
            // caption has changed and the feed has both groups. When time runs out, check fails
            // and reports the current row.
            while (row()[0]["caption"] != "Second caption" || groups() != setOf(old, new)) { check(System.currentTimeMillis() < end) { "not updated: ${row()}" }; app.settle() }
            // back on the journal's detail, which shows the new caption
            app.await("the detail's new caption") { all -> "更多操作" in all && all.any { it.contains("Second caption") } && all.none { it.contains(caption) } }
        }
        // The whole row is compared, so the topic must be the new one and media_url must still be
        // the seeded URL.
        assertEquals(listOf(mapOf("caption" to "Second caption", "topic" to "encore", "media_url" to "http://127.0.0.1:1/a.jpg")), row())
    }
}
