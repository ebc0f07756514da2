package ui.chat

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
import ui.chat.ChatFixtures.chat
import ui.chat.ChatFixtures.friends
import ui.chat.ChatFixtures.user

/** Adding friends to a chat, which MainActivity can't reach yet (the chat_room route passes no onAddMembersClick): its screen driven directly. */
@RunWith(RobolectricTestRunner::class)
class AddFriendToChatScreenTest {
    @get:Rule val rule = createComposeRule()

    @Before fun up() {
        SupabaseStandIn.start()
        ChatStandIn.start()
    }

    @Test
    fun addFriendsListsNonMembersAndAddsThem() {
        val eli = ChatFixtures.signIn("eli")
        val kai = user("kai"); val lin = user("lin")
        friends(eli, kai); friends(lin, eli)
        val chatId = chat("group", eli, kai)
        var added: Boolean? = null
        rule.setContent { AddFriendToChatScreen(chatId, onNavigateBack = {}, onMembersAdded = { added = it }, viewModel = AddFriendToChatViewModel()) }
        rule.waitUntil(40_000) { ShadowLooper.idleMainLooper(); rule.onAllNodesWithText("lin").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(rule.onAllNodesWithText("kai").fetchSemanticsNodes().isEmpty())
        rule.onNodeWithText("lin").performClick()
        rule.onNodeWithText("新增 (1)").performClick()
        rule.waitUntil(40_000) { ShadowLooper.idleMainLooper(); added != null }
        assertEquals(true, added)
        assertEquals(1, SupabaseStandIn.sql("SELECT 1 FROM chat_member WHERE chat_id = ?::uuid AND user_id = ?::uuid AND status = 'active'", chatId, lin).size)
    }
}
