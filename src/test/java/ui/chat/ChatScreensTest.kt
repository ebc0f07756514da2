package ui.chat

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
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
import stubs.tenor.TenorStandIn
import ui.chat.ChatFixtures.chat
import ui.chat.ChatFixtures.friends
import ui.chat.ChatFixtures.user

/** The chat jobs MainActivity's driver can't reach yet, through their screens directly. */
@RunWith(RobolectricTestRunner::class)
class ChatScreensTest {
    @get:Rule val rule = createComposeRule()

    @Before fun up() {
        SupabaseStandIn.start()
        ChatStandIn.start()
        TenorStandIn.start()
    }

    /** The GIF picker is a bottom sheet (a window of its own, which AppDriver does not read): the room is driven directly. */
    @Test
    fun gifFromThePickerIsSentAsAnImageMessage() {
        val ren = ChatFixtures.signIn("ren")
        val chatId = chat("user", ren, user("kai"))
        rule.setContent { ChatRoomScreen(chatId, onNavigateBack = {}, onNavigateToUserProfile = {}, gifViewModel = ChatRoomViewModel()) }
        rule.onNodeWithContentDescription("GIF").performClick()
        rule.waitUntil(40_000) { ShadowLooper.idleMainLooper(); rule.onAllNodesWithContentDescription("idol waving on stage").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("idol waving on stage").performClick()
        rule.waitUntil(40_000) {
            ShadowLooper.idleMainLooper()
            SupabaseStandIn.sql("SELECT 1 FROM message WHERE chat_id = ?::uuid AND type = 'image' AND content->>'image_url' LIKE '%7301246%'", chatId).isNotEmpty()
        }
    }

    /** The room's 新增成員 opens add_friend_to_chat/{id} once MainNavContent's chat_room route passes onAddMembersClick: driven directly till then. */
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
