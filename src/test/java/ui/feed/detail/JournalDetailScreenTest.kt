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

/** J21 from MainActivity: a journal opened by its link (zalrivel://post/{id}) shows its caption and comments, counts one view, and takes a like. */
@RunWith(RobolectricTestRunner::class)
class JournalDetailScreenTest {
    private val name = "u" + UUID.randomUUID().toString().take(12)
    private lateinit var me: String

    @Before fun up() {
        SupabaseStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.awaitInitialization() }
        me = runBlocking { AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(name, "$name@example.com", name)).id }
        SupabaseStandIn.sql("UPDATE profile SET is_onboarded = true WHERE id = ?::uuid", me)
        runBlocking { SupabaseService.getInstance().auth.clearSession() }
    }

    @Test
    fun aJournalOpensByLinkCountsAViewAndTakesALike() {
        val caption = "journal-" + UUID.randomUUID()
        val j = SupabaseStandIn.sql("INSERT INTO journal (user_id, caption, topic, media_url) VALUES (?::uuid, ?, 'tour', 'http://127.0.0.1:9/j.jpg') RETURNING id", me, caption)[0]["id"]
        val feed = SupabaseStandIn.sql("INSERT INTO feed (user_id, type, journal_id) VALUES (?::uuid, 'journal', ?::uuid) RETURNING id", me, j.toString())[0]["id"].toString()
        SupabaseStandIn.sql("INSERT INTO feed_comment (feed_id, user_id, content) VALUES (?::uuid, ?::uuid, 'nice journal')", feed, me)
        AppDriver(link = "zalrivel://post/$feed").use { app ->
            app.signIn(name)
            app.awaitText(caption)
            app.tap("Like")
            app.scrollTo("nice journal")
            val end = System.currentTimeMillis() + 20_000
            while (SupabaseStandIn.sql("SELECT 1 FROM feed_like WHERE feed_id = ?::uuid AND user_id = ?::uuid", feed, me).isEmpty()) {
                check(System.currentTimeMillis() < end) { "no feed_like row" }
                app.settle()
            }
        }
        assertEquals(1L, SupabaseStandIn.sql("SELECT view_count FROM feed WHERE id = ?::uuid", feed)[0]["view_count"])
    }
}
