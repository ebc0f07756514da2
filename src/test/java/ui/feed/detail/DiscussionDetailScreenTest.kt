package ui.feed.detail

import android.content.Intent
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.repository.AuthRepository
import com.zalrivel.zalrivel.host.AppDriver
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/** J22/J23/J24 from MainActivity: a discussion opened by its link (zalrivel://post/{id}) shows its comments in the chosen order, takes one and deletes one's own, and a comment's thread (comment_thread/{id}) takes a reply, which its menu's 刪除回覆 deletes; another's comment is reported from its menu's 舉報; the empty comment bar's Forward shares its link. */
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
            // the card's comment count (after its like count) takes it
            app.await("two comments counted") { it.getOrNull(it.indexOf("body") + 2) == "2" }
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
            app.await("the reply stored") { SupabaseStandIn.sql("SELECT 1 FROM feed_comment WHERE feed_id = ?::uuid AND content = 'reply words' AND reply_to_comment_id IS NOT NULL", feed).isNotEmpty() }
            // one's own reply's menu names its one action, which deletes it
            app.tap("留言選單")
            app.tap("刪除回覆")
            app.await("the deleted reply gone") { "reply words" !in it }
        }
        val rows = SupabaseStandIn.sql("SELECT content FROM feed_comment WHERE feed_id = ?::uuid ORDER BY created_at", feed)
        assertEquals(listOf("first words"), rows.map { it["content"] })
        assertEquals(1L, SupabaseStandIn.sql("SELECT view_count FROM feed WHERE id = ?::uuid", feed)[0]["view_count"])
    }

    @Test
    fun theEmptyCommentBarsForwardSharesTheLink() {
        val title = "share-" + UUID.randomUUID()
        val feed = discussion(title)
        AppDriver(link = "zalrivel://post/$feed").use { app ->
            app.signIn(name)
            app.awaitText(title)
            app.strict = true
            app.tap("Forward")
            val shared = shadowOf(app.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains(feed))
        }
    }

    @Test @Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen: the report form's buttons fit
    fun anothersCommentIsReportedFromItsMenu() {
        val feed = discussion("report-" + UUID.randomUUID())
        reportAnothersComment(feed, name)
    }
}

/** Signed in as [name] on the post [feed], another user's comment is reported from its menu (stored in feed_report). */
internal fun reportAnothersComment(feed: String, name: String) {
    val other = SupabaseStandIn.sql("INSERT INTO auth.users (provider, provider_id, email) VALUES ('google', ?, ?) RETURNING id", "o$name", "o$name@example.com")[0]["id"].toString()
    SupabaseStandIn.sql("INSERT INTO feed_comment (feed_id, user_id, content) VALUES (?::uuid, ?::uuid, 'rude words')", feed, other)
    AppDriver(link = "zalrivel://post/$feed").use { app ->
        app.strict = true
        app.signIn(name)
        app.awaitText("rude words")
        app.tap("更多選項")
        app.tap("舉報")
        app.type("請輸入檢舉原因", "spam")
        app.tap("提交檢舉")
        app.await("the feed_report row") { SupabaseStandIn.sql("SELECT 1 FROM feed_report WHERE feed_id = ?::uuid AND reported_user_id = ?::uuid AND reason = 'spam'", feed, other).isNotEmpty() }
    }
}
