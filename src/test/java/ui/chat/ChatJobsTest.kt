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

    private fun waitForText(text: String) =
        rule.waitUntil(20_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun chatListShowsLastMessagesAndMovesAnUpdatedChatUp() {
        val me = signIn("mia")
        val kai = user("kai"); val lin = user("lin")
        val withKai = chat("user", me, kai).also { message(it, kai, "hi from kai", minutesAgo = 10) }
        chat("user", me, lin).also { message(it, lin, "hi from lin", minutesAgo = 5) }
        rule.setContent { ChatListScreen(onBackClick = {}, onChatClick = {}, onNewChatClick = {}, viewModel = ChatListViewModel()) }
        waitForText("hi from kai")
        assertTrue(top("lin") < top("kai"))

        // kai writes again; the chat server's chat_list_update reloads the list with kai's chat first.
        val id = message(withKai, kai, "kai again")
        val other = OtherClient(chatUrl).join(withKai)
        rule.waitUntil(20_000) {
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
        rule.waitUntil(20_000) { SupabaseStandIn.sql("SELECT 1 FROM message WHERE chat_id = ?::uuid AND content->>'text' = 'yes!'", chatId).isNotEmpty() }
        val sentId = SupabaseStandIn.sql("SELECT id FROM message WHERE content->>'text' = 'yes!' AND chat_id = ?::uuid", chatId)[0]["id"].toString()
        assertEquals("""{"type":"new_message","chatId":"$chatId","id":"$sentId"}""", other.poll(10))

        // A GIF from the picker (Tenor stand-in) is sent as an image message with its URL.
        rule.onNodeWithContentDescription("GIF").performClick()
        rule.waitUntil(20_000) { rule.onAllNodesWithContentDescription("a cat doing a happy dance").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("a cat doing a happy dance").performClick()
        rule.waitUntil(20_000) { SupabaseStandIn.sql("SELECT 1 FROM message WHERE chat_id = ?::uuid AND type = 'image' AND content->>'image_url' LIKE '%7301245%'", chatId).isNotEmpty() }
        other.closeBlocking()
    }

    @Test
    fun messageFromProfileOpensTheSameDirectChatTwice() {
        val me = signIn("sol")
        val kai = user("kai")
        var opened: String? = null
        rule.setContent { CreateOrNavigateChatScreen(kai, onNavigateToChatRoom = { opened = it }, onNavigateBack = {}, viewModel = CreateOrNavigateChatViewModel()) }
        rule.waitUntil(20_000) { opened != null }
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
        rule.waitUntil(20_000) { created != null }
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
        rule.waitUntil(20_000) { added != null }
        assertEquals(true, added)
        assertEquals(1, SupabaseStandIn.sql("SELECT 1 FROM chat_member WHERE chat_id = ?::uuid AND user_id = ?::uuid AND status = 'active'", chatId, lin).size)
    }
}
