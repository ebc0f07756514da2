/*
 * Drives the whole app through AppDriver, either opened by a post link or at its home screen, for
 * journal detail screens. @Before creates a user through a Google sign-in and marks its profile
 * onboarded. It then clears the session, so each test signs in through the UI with
 * app.signIn(name). Tests seed rows with SupabaseStandIn.sql and act by tapping and typing on
 * visible labels. They wait on screen text with awaitText or await, then check the resulting rows
 * in feed, feed_like and feed_comment.
 */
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
import org.robolectric.annotation.Config
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/** J21 from MainActivity: a friend's journal opened by its link (zalrivel://post/{id}) shows its caption, no Add Friend, topic and comments, counts one view, and takes a like and a comment (counted on its card); a topic thread's journals are browsed with previous/next; its owner pins and unpins a comment and deletes it from the menu; another's comment is reported from its menu's 舉報. */
@RunWith(RobolectricTestRunner::class)
class JournalDetailScreenTest {
    /**
     * A random name per test instance serves as the Google subject, the email prefix and the
     * display name, so the users never collide.
     */
    private val name = "u" + UUID.randomUUID().toString().take(12)
    /**
     * The signed-in user's id, set in up() and used as user_id in the seeded rows.
     */
    private lateinit var me: String

    @Before fun up() {
        SupabaseStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.awaitInitialization() }
        me = runBlocking { AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(name, "$name@example.com", name)).id }
        // The profile is marked onboarded before the app opens.
        SupabaseStandIn.sql("UPDATE profile SET is_onboarded = true WHERE id = ?::uuid", me)
        // The session is cleared after the user is created, so the app starts signed out and the
        // test signs in through its screens.
        runBlocking { SupabaseService.getInstance().auth.clearSession() }
    }

    @Test
    fun aJournalOpensByLinkCountsAViewAndTakesALike() {
        val caption = "journal-" + UUID.randomUUID()
        // The friend is inserted directly into auth.users and never signs in. It only owns the
        // journal and the accepted friendship.
        val friend = SupabaseStandIn.sql("INSERT INTO auth.users (provider, provider_id, email) VALUES ('google', ?, ?) RETURNING id", "f$name", "f$name@example.com")[0]["id"].toString()
        // The friendship is accepted, so the journal's screen is expected to show no Add Friend.
        SupabaseStandIn.sql("INSERT INTO friendship (user_id, friend_id, status) VALUES (?::uuid, ?::uuid, 'accepted')", me, friend)
        val j = SupabaseStandIn.sql("INSERT INTO journal (user_id, caption, topic, media_url) VALUES (?::uuid, ?, 'tour', 'http://127.0.0.1:9/j.jpg') RETURNING id", friend, caption)[0]["id"]
        val feed = SupabaseStandIn.sql("INSERT INTO feed (user_id, type, journal_id) VALUES (?::uuid, 'journal', ?::uuid) RETURNING id", friend, j.toString())[0]["id"].toString()
        SupabaseStandIn.sql("INSERT INTO feed_comment (feed_id, user_id, content) VALUES (?::uuid, ?::uuid, 'nice journal')", feed, me)
        AppDriver(link = "zalrivel://post/$feed").use { app ->
            app.signIn(name)
            // awaitText returns the texts on screen once the caption shows, and these must not
            // include Add Friend.
            assertEquals(false, "Add Friend" in app.awaitText(caption))
            app.awaitText("tour")
            app.tap("Like")
            // The like is written in the background. The loop settles the app until the feed_like
            // row exists, for up to 20 s.
            app.scrollTo("nice journal")
            val end = System.currentTimeMillis() + 20_000
            while (SupabaseStandIn.sql("SELECT 1 FROM feed_like WHERE feed_id = ?::uuid AND user_id = ?::uuid", feed, me).isEmpty()) {
                check(System.currentTimeMillis() < end) { "no feed_like row" }
                app.settle()
            }
            app.type("留下精彩评论", "journal words")
            app.tap("Send")
            app.awaitText("journal words")
            // the card's count takes the new comment
            app.await("two comments counted") { it.getOrNull(it.indexOf("留言") + 1) == "2" }
        }
        // Exactly one row holds the new comment, so sending it once stores it once.
        assertEquals(1, SupabaseStandIn.sql("SELECT 1 FROM feed_comment WHERE feed_id = ?::uuid AND content = 'journal words'", feed).size)
        // Opening the journal once counts exactly one view.
        assertEquals(1L, SupabaseStandIn.sql("SELECT view_count FROM feed WHERE id = ?::uuid", feed)[0]["view_count"])
    }

    @Test
    fun aTopicThreadsJournalsAreBrowsedWithPreviousAndNext() {
        // A random topic keeps journals from other tests out of this thread.
        val topic = "topic-" + UUID.randomUUID().toString().take(8)
        // the thread lists its journals newest first: the older one is second, its previous is the newer one
        val (older, newer) = listOf("older-", "newer-").mapIndexed { i, p ->
            val caption = p + UUID.randomUUID()
            // Both journals belong to the signed-in user and share the topic.
            val j = SupabaseStandIn.sql("INSERT INTO journal (user_id, caption, topic, media_url) VALUES (?::uuid, ?, ?, 'http://127.0.0.1:9/j.jpg') RETURNING id", me, caption, topic)[0]["id"]
            // i = 0 gives the older journal, 10 minutes back, and i = 1 the newer one, 9 minutes
            // back. So the newer journal lists first.
            SupabaseStandIn.sql("INSERT INTO feed (user_id, type, journal_id, created_at) VALUES (?::uuid, 'journal', ?::uuid, now() - make_interval(mins => ?))", me, j.toString(), 10 - i)
            caption
        }
        AppDriver().use { app ->
            app.signIn(name)
            // Opens the journal tab by its label and waits for the topic to show.
            app.tap("日誌")
            app.awaitText(topic)
            app.tap(older)
            // The older journal's detail must offer Previous article, because the newer journal
            // precedes it in the thread.
            app.await("the older journal's detail") { older in it && "Previous article" in it }
            app.tap("Previous article")
            // Previous article must replace the older journal with the newer one.
            app.await("the newer journal") { newer in it && older !in it }
            app.tap("Next article")
            app.await("the older journal again") { older in it }
        }
    }

    @Test
    fun theOwnerPinsAndUnpinsACommentThenDeletesTheJournalAndLeavesTheScreen() {
        val caption = "journal-" + UUID.randomUUID()
        val j = SupabaseStandIn.sql("INSERT INTO journal (user_id, caption, topic, media_url) VALUES (?::uuid, ?, 'tour', 'http://127.0.0.1:9/j.jpg') RETURNING id", me, caption)[0]["id"]
        val feed = SupabaseStandIn.sql("INSERT INTO feed (user_id, type, journal_id) VALUES (?::uuid, 'journal', ?::uuid) RETURNING id", me, j.toString())[0]["id"].toString()
        val comment = SupabaseStandIn.sql("INSERT INTO feed_comment (feed_id, user_id, content) VALUES (?::uuid, ?::uuid, 'pin me') RETURNING id", feed, me)[0]["id"]
        // Reads feed.pinned_comment_id afresh on each call, so the checks see the server's value
        // after each action.
        val pinned = { SupabaseStandIn.sql("SELECT pinned_comment_id FROM feed WHERE id = ?::uuid", feed)[0]["pinned_comment_id"] }
        AppDriver(link = "zalrivel://post/$feed").use { app ->
            app.signIn(name)
            app.awaitText(caption)
            app.scrollTo("pin me")
            app.tap("更多選項")
            app.tap("置頂")
            app.awaitText("置頂")
            // Pinning stores the comment's id on the feed row. Unpinning sets it back to null.
            assertEquals(comment, pinned())
            app.tap("更多選項")
            app.tap("取消置頂")
            app.await("the pin gone") { all -> "置頂" !in all }
            assertEquals(null, pinned())
            // The post menu's delete needs a second confirmation with Remove. The screen must then
            // close, and the feed row must be gone.
            app.tap("更多操作")
            app.tap("刪除貼文")
            app.tap("Remove")
            app.await("the journal's screen left") { all -> all.none { it.contains(caption) } }
        }
        assertEquals(0, SupabaseStandIn.sql("SELECT 1 FROM feed WHERE id = ?::uuid", feed).size)
    }

    /**
     * A phone-sized screen so the report form's buttons fit.
     */
    @Test @Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen: the report form's buttons fit
    fun anothersCommentIsReportedFromItsMenu() {
        val j = SupabaseStandIn.sql("INSERT INTO journal (user_id, caption, media_url) VALUES (?::uuid, 'reported here', 'http://127.0.0.1:9/j.jpg') RETURNING id", me)[0]["id"]
        val feed = SupabaseStandIn.sql("INSERT INTO feed (user_id, type, journal_id) VALUES (?::uuid, 'journal', ?::uuid) RETURNING id", me, j.toString())[0]["id"].toString()
        // The reporting steps are shared with the discussion screen tests through
        // reportAnothersComment. Here they run on a journal's feed.
        reportAnothersComment(feed, name)
    }
}
