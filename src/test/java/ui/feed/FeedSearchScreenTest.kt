package ui.feed

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.ui.main.MainNavContent
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.repository.AuthRepository
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/** J20: feed_search returns the posts matching a query and keeps the term first in the history. */
@RunWith(RobolectricTestRunner::class)
class FeedSearchScreenTest {
    @get:Rule val rule = createComposeRule()

    @Before fun up() {
        SupabaseStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.awaitInitialization() }
    }

    @Test
    fun aQueryListsTheMatchingPostsAndIsRemembered() {
        val me = runBlocking { AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "sam@example.com", "Sam")).id }
        val token = "tok" + UUID.randomUUID().toString().take(8)
        for (title in listOf("about $token", "something else")) {
            val d = SupabaseStandIn.sql("INSERT INTO discussion (user_id, title, content) VALUES (?::uuid, ?, 'body') RETURNING id", me, title)[0]["id"]
            SupabaseStandIn.sql("INSERT INTO feed (user_id, type, discussion_id) VALUES (?::uuid, 'discussion', ?::uuid)", me, d.toString())
        }
        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "feed", route = "main") {
                composable("feed") {}
                MainNavContent(nav)
            }
        }
        rule.runOnIdle { nav.navigate("feed_search") }
        rule.onNode(hasSetTextAction()).performTextInput(token)
        rule.onNode(hasSetTextAction()).performImeAction()
        rule.waitUntil(20_000) { rule.onAllNodesWithText("about $token").fetchSemanticsNodes().isNotEmpty() }

        val state = FeedViewModel.getInstance().uiState.value
        assertTrue(state.feedItems.all { it.discussion?.title?.contains(token) == true || it.journal?.caption?.contains(token) == true })
        assertEquals(token, state.searchHistory.first())
        assertTrue(rule.onAllNodesWithText("something else").fetchSemanticsNodes().isEmpty())
    }
}
