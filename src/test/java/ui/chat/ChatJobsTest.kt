package ui.chat

import app.deeplink.DeepLinkViewModel
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.host.AppDriver
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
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
import ui.chat.ChatFixtures.user
import java.util.UUID

/** The chat jobs (issue 20) from MainActivity (個人 → 聊天, or a profile link), against the Supabase, chat and Tenor stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {
    private val name = "mia-" + UUID.randomUUID().toString().take(8)
    private lateinit var me: String
    private lateinit var chatUrl: String

    @After fun down() {
        // the profile link's user stays in the process-wide DeepLinkViewModel (MainScreen opens it on every start)
        DeepLinkViewModel.getInstance().dispatchAction(null, null)
        ShadowLooper.idleMainLooper()
    }

    @Before fun up() {
        SupabaseStandIn.start()
        chatUrl = ChatStandIn.start()
        TenorStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.run { awaitInitialization(); clearSession() } }
        me = SupabaseStandIn.sql("INSERT INTO auth.users (provider, provider_id, email) VALUES ('google', ?, ?) RETURNING id",
            name, "$name@example.com")[0]["id"].toString()
        SupabaseStandIn.sql("UPDATE profile SET is_onboarded = true, username = ? WHERE id = ?::uuid", name, me)
    }

    private fun signedIn(link: String? = null): AppDriver = AppDriver(link).also { it.signIn(name) }

    /** Signed in, 個人 → 聊天: the chat list. */
    private fun chatList(): AppDriver = signedIn().also { it.tap("個人"); it.tap("聊天") }

    private fun AppDriver.until(what: String, test: () -> Boolean) = await(what) { test() }

    @Test
    fun chatListShowsLastMessagesAndMovesAnUpdatedChatUp() {
        val kai = user("kai"); val lin = user("lin")
        val withKai = chat("user", me, kai).also { message(it, kai, "hi from kai", minutesAgo = 10) }
        chat("user", me, lin).also { message(it, lin, "hi from lin", minutesAgo = 5) }
        chatList().use { app ->
            val first = app.await("both chats") { it.contains("hi from kai") && it.contains("hi from lin") }
            assertTrue(first.indexOf("lin") < first.indexOf("kai"))

            // kai writes again; the chat server's chat_list_update reloads the list with kai's chat first.
            val id = message(withKai, kai, "kai again")
            val other = OtherClient(chatUrl).join(withKai)
            other.send("""{"type":"send_message","chatId":"$withKai","id":"$id"}""")
            val now = app.awaitText("kai again")
            assertTrue(now.indexOf("kai") < now.indexOf("lin"))
            other.closeBlocking()
        }
    }

    @Test
    fun roomShowsHistoryMarksReadAndFollowsNewAndDeletedMessages() {
        val kai = user("kai")
        val chatId = chat("user", me, kai)
        val first = message(chatId, kai, "first words", minutesAgo = 1)
        SupabaseStandIn.sql("UPDATE chat_member SET unread = true WHERE chat_id = ?::uuid AND user_id = ?::uuid", chatId, me)
        chatList().use { app ->
            app.tap("kai")
            app.await("the history") { it.contains("first words") && it.contains("輸入訊息") }
            app.until("the chat marked read") {
                SupabaseStandIn.sql("SELECT 1 FROM chat_member WHERE chat_id = ?::uuid AND user_id = ?::uuid AND NOT unread", chatId, me).isNotEmpty()
            }

            // kai's new message, announced on the chat server, appears; the deleted one goes.
            val other = OtherClient(chatUrl).join(chatId)
            val second = message(chatId, kai, "second words")
            other.send("""{"type":"send_message","chatId":"$chatId","id":"$second"}""")
            app.awaitText("second words")
            other.send("""{"type":"delete_message","chatId":"$chatId","id":"$first"}""")
            app.await("the deleted message gone") { !it.contains("first words") }
            other.closeBlocking()
        }
    }

    @Test
    fun sentTextIsStoredAndReachesTheOtherMember() {
        val kai = user("kai")
        val chatId = chat("user", me, kai).also { message(it, kai, "are you there?") }
        val other = OtherClient(chatUrl).join(chatId)
        chatList().use { app ->
            app.tap("kai")
            app.awaitText("are you there?")
            app.type("輸入訊息", "yes!")
            app.tap("發送")
            app.awaitText("yes!")
        }
        val sent = SupabaseStandIn.sql("SELECT id FROM message WHERE chat_id = ?::uuid AND content->>'text' = 'yes!'", chatId)
        assertEquals(1, sent.size)
        val event = """{"type":"new_message","chatId":"$chatId","id":"${sent[0]["id"]}"}"""
        while (other.poll()?.let { it != event } == true) Unit
        other.closeBlocking()
    }

    @Test
    fun gifFromThePickerIsSentAsAnImageMessage() {
        val chatId = chat("user", me, user("kai"))
        chatList().use { app ->
            app.tap("kai")
            app.tap("GIF")
            app.tap("idol waving on stage")
            app.until("the GIF message stored") {
                SupabaseStandIn.sql("SELECT 1 FROM message WHERE chat_id = ?::uuid AND type = 'image' AND content->>'image_url' LIKE '%7301246%'", chatId).isNotEmpty()
            }
        }
    }

    @Test
    fun messageFromAProfileOpensTheSameDirectChatTwice() {
        val kai = user("kai")
        signedIn("zalrivel://profile/$kai").use { app ->
            app.tap("訊息")
            app.awaitText("輸入訊息")
            app.back()
            app.tap("訊息")
            app.awaitText("輸入訊息")
        }
        val chats = SupabaseStandIn.sql("SELECT chat_id FROM chat_member WHERE user_id = ?::uuid", me).map { it["chat_id"].toString() }
        assertEquals(1, chats.size)
        val members = SupabaseStandIn.sql("SELECT user_id FROM chat_member WHERE chat_id = ?::uuid ORDER BY user_id", chats[0]).map { it["user_id"].toString() }
        assertEquals(listOf(me, kai).sorted(), members)
    }

    @Test
    fun newChatWithAFriendCreatesAndOpensTheDirectChat() {
        val kai = user("kai")
        friends(me, kai)
        chatList().use { app ->
            app.tap("新對話")
            app.tap("kai")
            app.awaitText("輸入訊息")
        }
        val created = SupabaseStandIn.sql("SELECT c.chat_id FROM chat_member c JOIN chat_member d ON d.chat_id = c.chat_id WHERE c.user_id = ?::uuid AND d.user_id = ?::uuid", me, kai)
        assertEquals(1, created.size)
    }
}
