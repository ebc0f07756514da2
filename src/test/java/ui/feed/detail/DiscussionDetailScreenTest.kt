package ui.feed.detail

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

/** J22/J23/J24 from MainActivity: a discussion opened by its link (zalrivel://post/{id}) shows its comments in the chosen order, takes one and deletes one's own, and a comment's thread (comment_thread/{id}) takes a reply. */
@RunWith(RobolectricTestRunner::class)
class DiscussionDetailScreenTest {
    private val name = "u" + UUID.randomUUID().toString().take(12)
    private lateinit var me: String

    @Before fun up() {
        SupabaseStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.awaitInitialization() }
        me = runBlocking { AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(name, "$name@example.com", name)).id }
        SupabaseStandIn.sql("UPDATE profile SET is_onboarded = true WHERE id = ?::uuid", me)
        runBlocking { SupabaseService.getInstance().auth.clearSession() }
    }

    private fun discussion(title: String): String {
        val d = SupabaseStandIn.sql("INSERT INTO discussion (user_id, title, content) VALUES (?::uuid, ?, 'body') RETURNING id", me, title)[0]["id"]
        return SupabaseStandIn.sql("INSERT INTO feed (user_id, type, discussion_id) VALUES (?::uuid, 'discussion', ?::uuid) RETURNING id", me, d.toString())[0]["id"].toString()
    }

    @Test
    fun aDiscussionOpensByLinkTakesAndDeletesACommentAndTakesAReplyInItsThread() {
        val title = "detail-" + UUID.randomUUID()
        val feed = discussion(title)
        SupabaseStandIn.sql("INSERT INTO feed_comment (feed_id, user_id, content) VALUES (?::uuid, ?::uuid, 'first words')", feed, me)
        AppDriver(link = "zalrivel://post/$feed").use { app ->
            app.signIn(name)
            app.awaitText(title)
            app.awaitText("first words")
            app.type("留下精彩评论", "second words")
            app.tap("Send")
            app.awaitText("second words")
            // the sort row reorders the comments
            app.tap("最舊")
            // (the list shows what fits: the top comment comes first, the other may be below the screen)
            val atTop = { top: String, other: String, all: List<String> -> all.indexOf(top) >= 0 && all.indexOf(other).let { it < 0 || it > all.indexOf(top) } }
            app.await("the oldest first") { atTop("first words", "second words", it) }
            app.tap("最新")
            app.await("the newest first") { atTop("second words", "first words", it) }
            // the newest comment (one's own) comes first: its menu deletes it
            app.tap("更多選項")
            app.tap("刪除")
            app.await("the deleted comment gone") { all -> all.none { it.contains("second words") } }
            app.tap("回覆")
            app.type("", "reply words")
            app.tap("Send")
            app.awaitText("reply words")
        }
        val rows = SupabaseStandIn.sql("SELECT content, reply_to_comment_id IS NOT NULL AS reply FROM feed_comment WHERE feed_id = ?::uuid ORDER BY created_at", feed)
        assertEquals(listOf("first words", "reply words"), rows.map { it["content"] })
        assertEquals(listOf(false, true), rows.map { it["reply"] })
        assertEquals(1L, SupabaseStandIn.sql("SELECT view_count FROM feed WHERE id = ?::uuid", feed)[0]["view_count"])
    }
}
