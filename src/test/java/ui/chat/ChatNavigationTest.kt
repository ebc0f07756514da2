package ui.chat

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.ui.main.MainNavContent
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.chat.ChatStandIn
import stubs.supabase.SupabaseStandIn
import ui.chat.ChatFixtures.OtherClient

/** The app's routes (MainNavContent): chat_list opens chat_room/{id}, whose messages follow the chat server. */
@RunWith(RobolectricTestRunner::class)
class ChatNavigationTest {
    @get:Rule val rule = createComposeRule()
    private lateinit var chatUrl: String

    @Before fun up() {
        SupabaseStandIn.start()
        chatUrl = ChatStandIn.start()
    }

    private fun waitFor(what: () -> Boolean) = rule.waitUntil(20_000) { ShadowLooper.idleMainLooper(); what() }
    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun chatListOpensTheRoomWhichFollowsNewAndDeletedMessages() {
        val me = ChatFixtures.signIn("noa")
        val kai = ChatFixtures.user("kai")
        val chatId = ChatFixtures.chat("user", me, kai)
        val first = ChatFixtures.message(chatId, kai, "first words", minutesAgo = 1)
        SupabaseStandIn.sql("UPDATE chat_member SET unread = true WHERE chat_id = ?::uuid AND user_id = ?::uuid", chatId, me)
        rule.setContent {
            val navController = rememberNavController()
            NavHost(navController, startDestination = "chat_list") { MainNavContent(navController) }
        }
        waitFor { shown("kai") }
        rule.onNodeWithText("kai").performClick()

        // The room shows the history and the chat is marked read.
        waitFor { shown("first words") && shown("輸入訊息") }
        waitFor { SupabaseStandIn.sql("SELECT 1 FROM chat_member WHERE chat_id = ?::uuid AND user_id = ?::uuid AND NOT unread", chatId, me).isNotEmpty() }

        // kai's new message, announced on the chat server, appears; the deleted one goes.
        val other = OtherClient(chatUrl).join(chatId)
        val second = ChatFixtures.message(chatId, kai, "second words")
        waitFor { other.send("""{"type":"send_message","chatId":"$chatId","id":"$second"}"""); Thread.sleep(200); shown("second words") }
        waitFor { other.send("""{"type":"delete_message","chatId":"$chatId","id":"$first"}"""); Thread.sleep(200); !shown("first words") }
        assertTrue(shown("second words"))
        other.closeBlocking()
    }
}
