package ui.chat

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.chat.ChatStandIn
import stubs.supabase.SupabaseStandIn
import ui.chat.ChatFixtures.chat
import ui.chat.ChatFixtures.message
import ui.chat.ChatFixtures.signIn
import ui.chat.ChatFixtures.user

/** The rules the chat jobs rest on: the room's paging, and no direct chat with oneself. */
@RunWith(RobolectricTestRunner::class)
class ChatRulesTest {
    @Before fun up() {
        SupabaseStandIn.start()
        ChatStandIn.start()
    }

    /**
     * Gives up with "timed out" after 20 seconds; each round idles the main looper so the work
     * posted to it can run, then sleeps 20 ms.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!what()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun roomLoadsTheNewestFiftyThenTheOlderPage() {
        val me = signIn("ida")
        val kai = user("kai")
        val chatId = chat("user", me, kai)
        (1..55).forEach { message(chatId, kai, "m$it", minutesAgo = 100 - it) }
        val viewModel = ChatRoomViewModel()
        viewModel.selectChat(chatId)
        waitFor { !viewModel.uiState.value.isLoading && viewModel.uiState.value.messages.isNotEmpty() }
        // The first page is the newest fifty, m6 to m55, listed oldest first; m1 to m5 are left
        // for loadMoreMessages.
        assertEquals((6..55).map { "m$it" }, viewModel.uiState.value.messages.map { it.content?.text })
        assertTrue(viewModel.hasMoreMessages)

        viewModel.loadMoreMessages()
        waitFor { viewModel.uiState.value.messages.size == 55 }
        assertEquals((1..55).map { "m$it" }, viewModel.uiState.value.messages.map { it.content?.text })
        assertTrue(!viewModel.hasMoreMessages)
    }

    @Test
    fun noDirectChatWithOneself() {
        val me = signIn("uma")
        val viewModel = CreateOrNavigateChatViewModel()
        // The user's own id is the target, and runBlocking waits for the lambda to finish before
        // anything is checked.
        runBlocking { CreateOrNavigateChatLambda(viewModel, me)() }
        assertNull(viewModel.uiState.value.chatId)
        assertEquals("無法與自己創建對話", viewModel.uiState.value.errorMessage)
        // No chat created by the user exists, so the refusal comes before any insert.
        assertTrue(SupabaseStandIn.sql("SELECT 1 FROM chat WHERE created_by_user_id = ?::uuid", me).isEmpty())
    }
}
