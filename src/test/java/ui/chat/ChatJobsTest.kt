package ui.chat

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.chat.ChatStandIn
import stubs.supabase.SupabaseStandIn
import stubs.tenor.TenorStandIn
import ui.chat.ChatFixtures.OtherClient
import ui.chat.ChatFixtures.chat
import ui.chat.ChatFixtures.friends
import ui.chat.ChatFixtures.message
import ui.chat.ChatFixtures.signIn
import ui.chat.ChatFixtures.user

/** The chat jobs through their screens and view models, against the Supabase, chat and Tenor stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {
    @get:Rule val rule = createComposeRule()
    private lateinit var chatUrl: String

    @Before fun up() {
        SupabaseStandIn.start()
        chatUrl = ChatStandIn.start()
        TenorStandIn.start()
    }

    private fun waitFor(what: () -> Boolean) = rule.waitUntil(40_000) { ShadowLooper.idleMainLooper(); what() }

    private fun waitForText(text: String) = waitFor { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun chatListShowsLastMessagesAndMovesAnUpdatedChatUp() {
        val me = signIn("mia")
        val kai = user("kai"); val lin = user("lin")
        val withKai = chat("user", me, kai).also { message(it, kai, "hi from kai", minutesAgo = 10) }
        chat("user", me, lin).also { message(it, lin, "hi from lin", minutesAgo = 5) }
        val viewModel = ChatListViewModel()
        rule.setContent { ChatListScreen(onBackClick = {}, onChatClick = {}, onNewChatClick = {}, viewModel = viewModel) }
        waitForText("hi from kai")
        assertTrue(top("lin") < top("kai"))

        // kai writes again; the chat server's chat_list_update reloads the list with kai's chat first.
        val id = message(withKai, kai, "kai again")
        val other = OtherClient(chatUrl).join(withKai)
        waitFor {
            other.send("""{"type":"send_message","chatId":"$withKai","id":"$id"}""")
            Thread.sleep(200)
            rule.onAllNodesWithText("kai again").fetchSemanticsNodes().isNotEmpty()
        }
        assertTrue(top("kai") < top("lin"))
        other.closeBlocking()
    }

    @Test
    fun chatRoomSendsTextAndGifToTheOtherMember() {
        val me = signIn("ren")
        val kai = user("kai")
        val chatId = chat("user", me, kai).also { message(it, kai, "are you there?") }
        val other = OtherClient(chatUrl).join(chatId)
        rule.setContent { ChatRoomScreen(chatId, onNavigateBack = {}, onNavigateToUserProfile = {}, gifViewModel = ChatRoomViewModel()) }
        waitForText("are you there?")

        rule.onNode(hasSetTextAction()).performTextInput("yes!")
        rule.onNodeWithContentDescription("發送").performClick()
        waitFor { SupabaseStandIn.sql("SELECT 1 FROM message WHERE chat_id = ?::uuid AND content->>'text' = 'yes!'", chatId).isNotEmpty() }
        val sentId = SupabaseStandIn.sql("SELECT id FROM message WHERE content->>'text' = 'yes!' AND chat_id = ?::uuid", chatId)[0]["id"].toString()
        waitFor { """{"type":"new_message","chatId":"$chatId","id":"$sentId"}""" in other.events }

        // A GIF from the picker (Tenor stand-in) is sent as an image message with its URL.
        rule.onNodeWithContentDescription("GIF").performClick()
        waitFor { rule.onAllNodesWithContentDescription("idol waving on stage").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("idol waving on stage").performClick()
        waitFor { SupabaseStandIn.sql("SELECT 1 FROM message WHERE chat_id = ?::uuid AND type = 'image' AND content->>'image_url' LIKE '%7301246%'", chatId).isNotEmpty() }
        other.closeBlocking()
    }

    @Test
    fun messageFromProfileOpensTheSameDirectChatTwice() {
        val me = signIn("sol")
        val kai = user("kai")
        var opened: String? = null
        rule.setContent { CreateOrNavigateChatScreen(kai, onNavigateToChatRoom = { opened = it }, onNavigateBack = {}, viewModel = CreateOrNavigateChatViewModel()) }
        waitFor { opened != null }
        val members = SupabaseStandIn.sql("SELECT user_id FROM chat_member WHERE chat_id = ?::uuid ORDER BY user_id", opened).map { it["user_id"].toString() }
        assertEquals(listOf(me, kai).sorted(), members)

        val again = CreateOrNavigateChatViewModel()
        runBlocking { CreateOrNavigateChatLambda(again, kai)() }
        assertEquals(opened, again.uiState.value.chatId)
    }

    @Test
    fun newChatWithAFriendCreatesTheDirectChat() {
        val me = signIn("ava")
        val kai = user("kai")
        friends(me, kai)
        var created: String? = null
        rule.setContent { NewChatScreen(onBackClick = {}, onChatCreated = { created = it }, viewModel = NewChatViewModel()) }
        waitForText("kai")
        rule.onNodeWithText("kai").performClick()
        waitFor { created != null }
        assertEquals(2, SupabaseStandIn.sql("SELECT 1 FROM chat_member WHERE chat_id = ?::uuid AND user_id IN (?::uuid, ?::uuid)", created, me, kai).size)
    }

    @Test
    fun addFriendsListsNonMembersAndAddsThem() {
        val me = signIn("eli")
        val kai = user("kai"); val lin = user("lin")
        friends(me, kai); friends(lin, me)
        val chatId = chat("group", me, kai)
        var added: Boolean? = null
        rule.setContent { AddFriendToChatScreen(chatId, onNavigateBack = {}, onMembersAdded = { added = it }, viewModel = AddFriendToChatViewModel()) }
        waitForText("lin")
        assertTrue(rule.onAllNodesWithText("kai").fetchSemanticsNodes().isEmpty())
        rule.onNodeWithText("lin").performClick()
        rule.onNodeWithText("新增 (1)").performClick()
        waitFor { added != null }
        assertEquals(true, added)
        assertEquals(1, SupabaseStandIn.sql("SELECT 1 FROM chat_member WHERE chat_id = ?::uuid AND user_id = ?::uuid AND status = 'active'", chatId, lin).size)
    }
}
