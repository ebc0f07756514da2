package ui.feed.detail

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.ui.collection.ProfileState
import app.ui.main.MainNavContent
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.repository.AuthRepository
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.supabase.SupabaseStandIn
import ui.feed.FeedMain
import java.util.UUID

/** J23: from the feed tab (the Recommended list shows a journal as its grid card), a journal opens on journal_detail/{id} with its text and comments. */
@RunWith(RobolectricTestRunner::class)
class JournalDetailScreenTest {
    @get:Rule val rule = createComposeRule()

    @Before fun up() {
        SupabaseStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.awaitInitialization() }
    }

    private fun await(text: String) = rule.waitUntil(20_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun journalOpensFromTheFeedTabWithItsText() {
        val me = runBlocking { AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "jo@example.com", "Jo")).id }
        val caption = "journal-" + UUID.randomUUID()
        val j = SupabaseStandIn.sql("INSERT INTO journal (user_id, caption, topic) VALUES (?::uuid, ?, 'tour') RETURNING id", me, caption)[0]["id"]
        val feed = SupabaseStandIn.sql("INSERT INTO feed (user_id, type, journal_id) VALUES (?::uuid, 'journal', ?::uuid) RETURNING id", me, j.toString())[0]["id"].toString()
        SupabaseStandIn.sql("INSERT INTO feed_comment (feed_id, user_id, content) VALUES (?::uuid, ?::uuid, 'nice journal')", feed, me)

        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "feed", route = "main") {
                composable("feed") { FeedMain(nav, ProfileState()) }
                MainNavContent(nav)
            }
        }
        await(caption)
        rule.onNodeWithText(caption).performClick()
        rule.waitUntil(20_000) { nav.currentDestination?.route == "journal_detail/{feedId}" }
        await(caption)
        await("nice journal")
    }

}
