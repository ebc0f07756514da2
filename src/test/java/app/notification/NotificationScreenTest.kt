package app.notification

import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.repository.AuthRepository
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/** The notifications route: the user's rows from the stand-in; a tap marks the row read and opens its link's route. */
@RunWith(RobolectricTestRunner::class)
class NotificationScreenTest {
    @get:Rule val rule = createComposeRule()

    @Before fun up() {
        SupabaseStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.awaitInitialization() }
    }

    @Test
    fun tapMarksReadAndOpensTheLink() {
        val me = runBlocking {
            AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "nami@example.com", "Nami")).id
        }
        val chatId = UUID.randomUUID().toString()
        SupabaseStandIn.sql("INSERT INTO notification (user_id, title, body, action_url) VALUES (?::uuid, 'New message', 'jun wrote to you', ?)",
            me, "https://app.example/chat/$chatId")
        NotificationActions.instance = null
        rule.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "notifications") {
                composable("notifications") { NotificationScreen(nav) }
                composable("chat_room/{chatId}") { Text("room " + it.arguments?.getString("chatId")) }
            }
        }
        rule.waitUntil(20_000) { rule.onAllNodesWithText("jun wrote to you").fetchSemanticsNodes().isNotEmpty() }
        rule.waitUntil(20_000) { ShadowLooper.idleMainLooper(); NotificationActions.instance!!.uiState.value.unreadCount == 1 }

        rule.onNodeWithText("jun wrote to you").performClick()

        rule.waitUntil(20_000) { rule.onAllNodesWithText("room $chatId").fetchSemanticsNodes().isNotEmpty() }
        rule.waitUntil(20_000) { SupabaseStandIn.sql("SELECT is_read FROM notification WHERE user_id = ?::uuid", me)[0]["is_read"] == true }
        // The unread count follows the stored rows.
        // The view model's coroutines resume on the main looper, which Compose's idling does not run once the screen is gone.
        rule.waitUntil(20_000) { ShadowLooper.idleMainLooper(); NotificationActions.instance!!.uiState.value.unreadCount == 0 }
    }

    @Test
    fun showMoreAddsTheLastThirtyDays() {
        val me = runBlocking {
            AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "mei@example.com", "Mei")).id
        }
        SupabaseStandIn.sql("INSERT INTO notification (user_id, title, body, created_at) VALUES (?::uuid, 'Old', 'twenty days ago', now() - interval '20 days')", me)
        SupabaseStandIn.sql("INSERT INTO notification (user_id, title, body) VALUES (?::uuid, 'New', 'just now')", me)
        NotificationActions.instance = null
        rule.setContent { NotificationScreen(rememberNavController()) }
        rule.waitUntil(20_000) { rule.onAllNodesWithText("just now").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(rule.onAllNodesWithText("twenty days ago").fetchSemanticsNodes().isEmpty())
        rule.onNodeWithText("顯示更多").performClick()
        rule.waitUntil(20_000) { ShadowLooper.idleMainLooper(); rule.onAllNodesWithText("twenty days ago").fetchSemanticsNodes().isNotEmpty() }
    }
}
