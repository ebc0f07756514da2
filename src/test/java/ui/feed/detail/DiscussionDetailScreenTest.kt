package ui.feed.detail

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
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
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.supabase.SupabaseStandIn
import ui.feed.FeedMain
import ui.feed.FeedViewModel
import java.util.UUID

/** J22: from the feed tab, a discussion opens on discussion_detail/{id} with its comments; a comment typed there is posted. */
@RunWith(RobolectricTestRunner::class)
class DiscussionDetailScreenTest {
    @get:Rule val rule = createComposeRule()

    @Before fun up() {
        SupabaseStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.awaitInitialization() }
    }

    private fun await(text: String) = rule.waitUntil(20_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun discussionOpensFromTheFeedAndTakesAComment() {
        val me = runBlocking { AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "dee@example.com", "Dee")).id }
        val title = "detail-" + UUID.randomUUID()
        val d = SupabaseStandIn.sql("INSERT INTO discussion (user_id, title, content) VALUES (?::uuid, ?, 'body') RETURNING id", me, title)[0]["id"]
        val feed = SupabaseStandIn.sql("INSERT INTO feed (user_id, type, discussion_id) VALUES (?::uuid, 'discussion', ?::uuid) RETURNING id", me, d.toString())[0]["id"].toString()
        SupabaseStandIn.sql("INSERT INTO feed_comment (feed_id, user_id, content) VALUES (?::uuid, ?::uuid, 'first words')", feed, me)
        FeedViewModel.getInstance().refreshFeeds()

        rule.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "feed", route = "main") {
                composable("feed") { FeedMain(nav, ProfileState()) }
                MainNavContent(nav)
            }
        }
        await(title)
        rule.onNodeWithText(title).performClick()
        await("first words")
        rule.onNode(hasSetTextAction()).performTextInput("second words")
        rule.onNode(hasSetTextAction()).performImeAction()
        await("second words")

        assertEquals(listOf("first words", "second words"), SupabaseStandIn.sql("SELECT content FROM feed_comment WHERE feed_id = ?::uuid ORDER BY created_at", feed).map { it["content"] })
        assertEquals(1L, SupabaseStandIn.sql("SELECT view_count FROM feed WHERE id = ?::uuid", feed)[0]["view_count"])
    }

    @Test
    fun aCommentsThreadOpensAndTakesAReply() {
        val me = runBlocking { AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "rue@example.com", "Rue")).id }
        val d = SupabaseStandIn.sql("INSERT INTO discussion (user_id, title, content) VALUES (?::uuid, 'thread', 'body') RETURNING id", me)[0]["id"]
        val feed = SupabaseStandIn.sql("INSERT INTO feed (user_id, type, discussion_id) VALUES (?::uuid, 'discussion', ?::uuid) RETURNING id", me, d.toString())[0]["id"].toString()
        val parent = SupabaseStandIn.sql("INSERT INTO feed_comment (feed_id, user_id, content) VALUES (?::uuid, ?::uuid, 'parent words') RETURNING id", feed, me)[0]["id"].toString()
        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "feed", route = "main") {
                composable("feed") {}
                MainNavContent(nav)
            }
        }
        rule.runOnIdle { nav.navigate("discussion_detail/$feed") }
        await("parent words")
        rule.onNodeWithText("回覆").performClick()
        rule.waitUntil(20_000) { nav.currentDestination?.route == "comment_thread/{commentId}" }
        rule.onNode(hasSetTextAction()).performTextInput("reply words")
        rule.onNode(hasSetTextAction()).performImeAction()
        await("reply words")
        assertEquals(listOf(parent), SupabaseStandIn.sql("SELECT reply_to_comment_id FROM feed_comment WHERE content = 'reply words' AND feed_id = ?::uuid", feed).map { it["reply_to_comment_id"].toString() })
    }
}
