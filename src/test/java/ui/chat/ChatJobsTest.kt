/*
 * Runs the chat features end to end in the app: AppDriver signs in, moves through screens by taps
 * and waits on visible texts, while SupabaseStandIn, ChatStandIn, TenorStandIn and UploadStandIn
 * answer the app's calls. Each test seeds users, chats and messages through ChatFixtures, acts in
 * the UI, and then often checks the stored rows. Messages from other members are announced by an
 * OtherClient socket on the chat server, which is how list reordering, new messages and deletions
 * reach the app. up must run first so me exists as an onboarded profile.
 */
package ui.chat

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.chat.ChatStandIn
import stubs.supabase.SupabaseStandIn
import stubs.tenor.TenorStandIn
import stubs.upload.UploadStandIn
import ui.chat.ChatFixtures.OtherClient
import ui.chat.ChatFixtures.chat
import ui.chat.ChatFixtures.friends
import ui.chat.ChatFixtures.message
import ui.chat.ChatFixtures.user
import java.io.File
import java.net.URL
import java.util.UUID

/** The chat jobs from MainActivity (個人 → 聊天, or a profile link), against the Supabase, chat and Tenor stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {
    /**
     * Username and provider id for me; eight UUID characters keep it distinct per test.
     */
    private val name = "mia-" + UUID.randomUUID().toString().take(8)
    private lateinit var me: String
    private lateinit var chatUrl: String

    @After fun down() {
        // the profile link's user stays in the process-wide DeepLinkViewModel (MainScreen opens it on every start)
        DeepLinkViewModel.getInstance().dispatchAction(null, null)
        // Idles the main looper so the cleared action is handled before the next test starts.
        ShadowLooper.idleMainLooper()
    }

    @Before fun up() {
        SupabaseStandIn.start()
        // start returns the chat server's address, which OtherClient connects to.
        chatUrl = ChatStandIn.start()
        TenorStandIn.start()
        UploadStandIn.start()
        // Waits for auth initialisation, then clears any session so the app starts signed out.
        runBlocking { SupabaseService.getInstance().auth.run { awaitInitialization(); clearSession() } }
        me = SupabaseStandIn.sql("INSERT INTO auth.users (provider, provider_id, email) VALUES ('google', ?, ?) RETURNING id",
            name, "$name@example.com")[0]["id"].toString()
        SupabaseStandIn.sql("UPDATE profile SET is_onboarded = true, username = ? WHERE id = ?::uuid", name, me)
    }

    /**
     * Every test signs in as name; a given link is opened as a deep link.
     */
    private fun signedIn(link: String? = null): AppDriver = AppDriver(link).also { it.signIn(name) }

    /** Signed in, 個人 → 聊天: the chat list. */
    private fun chatList(): AppDriver = signedIn().also { it.tap("個人"); it.tap("聊天") }

    /**
     * Waits on a condition that ignores the screen's texts, such as a database query.
     */
    private fun AppDriver.until(what: String, test: () -> Boolean) = await(what) { test() }

    /** Long-presses the node showing [text] in the activity's window (or its nearest parent that takes a long press). */
    private fun AppDriver.longTap(text: String) {
        awaitText(text)
        // Walks the view tree depth first and collects Compose roots; below a RootForTest it
        // searches no further.
        fun roots(v: View): List<RootForTest> = if (v is RootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList()
        // Unmerged semantics, so the node holding exactly this text is found rather than a merged
        // parent; first throws if none matches.
        val node = roots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        // Climbs from the text node through its parents and invokes the first long-click action
        // found; firstNotNullOf throws if no ancestor has one.
        generateSequence(node) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnLongClick)?.action }()
        settle()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the avatar is drawn
    fun anAvatarChangedByItsUserShowsTheNewPicture() {
        val kai = user("kai")
        chat("user", me, kai).also { message(it, kai, "hi from kai") }
        // preset covers: one solid colour each (UploadStandIn)
        fun avatar(n: Int) = SupabaseStandIn.sql("UPDATE profile SET avatar_url = ? WHERE id = ?::uuid", "https://assets.example/preset_covers/collection_album_$n.jpg", kai)
        // Passes once the avatar is shown and its most common pixel colour, alpha masked off, is
        // within 23 of rgb on each of the red, green and blue bytes.
        fun AppDriver.shows(rgb: Int) = await("the avatar ${Integer.toHexString(rgb)}") { "頭像" in it && pixels("頭像").groupingBy { it and 0xFFFFFF }.eachCount().maxBy { it.value }.key.let { c -> listOf(16, 8, 0).all { Math.abs((c shr it and 0xFF) - (rgb shr it and 0xFF)) < 24 } } }
        avatar(1)
        chatList().use { app ->
            app.awaitText("hi from kai")
            app.shows(0x8E2F45)
            avatar(2)
            // Pulling the list to refresh must bring in the avatar changed on the server.
            app.pull("hi from kai")
            app.shows(0x1F5F8B)
        }
    }

    @Test
    fun chatListShowsLastMessagesAndMovesAnUpdatedChatUp() {
        val kai = user("kai"); val lin = user("lin")
        val withKai = chat("user", me, kai).also { message(it, kai, "hi from kai", minutesAgo = 10) }
        // lin's message, 5 minutes old, is newer than kai's at 10, so lin's chat starts on top.
        chat("user", me, lin).also { message(it, lin, "hi from lin", minutesAgo = 5) }
        chatList().use { app ->
            val first = app.await("both chats") { it.contains("hi from kai") && it.contains("hi from lin") }
            // indexOf finds the exact text, so this compares where the two chat names sit in the
            // list.
            assertTrue(first.indexOf("lin") < first.indexOf("kai"))

            // kai writes again; the chat server's chat_list_update reloads the list with kai's chat first.
            val id = message(withKai, kai, "kai again")
            val other = OtherClient(chatUrl).join(withKai)
            // The row is written before the send, since the event carries only the message id.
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
        // Marks the chat unread for me, so opening the room has a flag to clear.
        SupabaseStandIn.sql("UPDATE chat_member SET unread = true WHERE chat_id = ?::uuid AND user_id = ?::uuid", chatId, me)
        chatList().use { app ->
            app.tap("kai")
            app.await("the history") { it.contains("first words") && it.contains("輸入訊息") }
            // Polls the table until the row for me reads NOT unread.
            app.until("the chat marked read") {
                SupabaseStandIn.sql("SELECT 1 FROM chat_member WHERE chat_id = ?::uuid AND user_id = ?::uuid AND NOT unread", chatId, me).isNotEmpty()
            }

            // kai's new message, announced on the chat server, appears; the deleted one goes.
            val other = OtherClient(chatUrl).join(chatId)
            val second = message(chatId, kai, "second words")
            other.send("""{"type":"send_message","chatId":"$chatId","id":"$second"}""")
            app.awaitText("second words")
            // Only the deletion event is sent; the row of first stays in the table.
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
        // Exactly one row holds the sent text, so the send was stored once.
        val sent = SupabaseStandIn.sql("SELECT id FROM message WHERE chat_id = ?::uuid AND content->>'text' = 'yes!'", chatId)
        assertEquals(1, sent.size)
        val event = """{"type":"new_message","chatId":"$chatId","id":"${sent[0]["id"]}"}"""
        // Skips events until one equals the expected new_message; a poll that times out gives null
        // and ends the loop.
        while (other.poll()?.let { it != event } == true) Unit
        other.closeBlocking()
    }

    @Test
    fun gifFromThePickerIsSentAsAnImageMessage() {
        val chatId = chat("user", me, user("kai"))
        chatList().use { app ->
            app.tap("kai")
            app.tap("GIF")
            // Picks a GIF in the picker by the description TenorStandIn gives it.
            app.tap("idol waving on stage")
            app.until("the GIF message stored") {
                // The stored image URL is matched on a fragment, not compared whole.
                SupabaseStandIn.sql("SELECT 1 FROM message WHERE chat_id = ?::uuid AND type = 'image' AND content->>'image_url' LIKE '%7301246%'", chatId).isNotEmpty()
            }
        }
    }

    @Test
    fun imageFromTheGalleryIsUploadedAndSent() {
        val chatId = chat("user", me, user("kai"))
        val picture = File.createTempFile("photo", ".png").apply {
            // A 4×4 PNG in a temp file serves as the picked image.
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        chatList().use { app ->
            app.tap("kai")
            app.tap("選擇圖片")
            // Answers the picker's intent with the file's URI.
            app.answer(Intent().setData(Uri.fromFile(picture)))
            app.tap("發送")
            app.awaitText("圖片訊息")
        }
        val sent = SupabaseStandIn.sql("SELECT content->>'image_url' AS url FROM message WHERE chat_id = ?::uuid AND type = 'image'", chatId)
        assertEquals(1, sent.size)
        // the row's image is the picked file, uploaded to the upload stand-in
        assertTrue(URL(sent[0]["url"].toString()).readBytes().contentEquals(picture.readBytes()))
    }

    @Test
    fun tappingAnImageMessageShowsTheImageInADialog() {
        val kai = user("kai")
        val chatId = chat("user", me, kai)
        val url = "https://assets.example/chat/photo.jpg"
        // An image message keeps its address in content's image_url, with no text.
        SupabaseStandIn.sql("INSERT INTO message (chat_id, user_id, type, content) VALUES (?::uuid, ?::uuid, 'image', jsonb_build_object('image_url', ?::text))", chatId, kai, url)
        chatList().use { app ->
            app.tap("kai")
            app.await("the room with the image") { it.contains("圖片訊息") && it.contains("輸入訊息") }
            app.tap("圖片訊息")
            // the dialog shows the image (beside the bubble's), not its address
            app.await("the image in the dialog") { it.count { t -> t == "圖片訊息" } == 2 }
            // No visible text may contain the address itself.
            assertTrue(app.texts().none { it.contains(url) })
        }
    }

    @Test
    fun replyQuotesTheMessageAndStoresIt() {
        val kai = user("kai")
        val chatId = chat("user", me, kai)
        val asked = message(chatId, kai, "coffee later?")
        chatList().use { app ->
            app.tap("kai")
            app.longTap("coffee later?")
            // The long press opens a reply bar quoting the sender and text.
            app.awaitText("回覆 kai：coffee later?")
            app.type("輸入訊息", "sure")
            app.tap("發送")
            app.await("the reply under its quote") { it.contains("kai：coffee later?") && it.contains("sure") }
        }
        val reply = SupabaseStandIn.sql("SELECT reply_to_message_id::text AS r FROM message WHERE chat_id = ?::uuid AND content->>'text' = 'sure'", chatId)
        // The stored reply points at the quoted message's id, compared as text.
        assertEquals(listOf(mapOf("r" to asked)), reply)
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
        // One chat_member row for me means both taps led to the same single chat.
        assertEquals(1, chats.size)
        val members = SupabaseStandIn.sql("SELECT user_id FROM chat_member WHERE chat_id = ?::uuid ORDER BY user_id", chats[0]).map { it["user_id"].toString() }
        assertEquals(listOf(me, kai).sorted(), members)
    }

    @Test
    fun newChatWithAFriendOpensTheDirectChatOrCreatesOne() {
        val kai = user("kai"); val lin = user("lin")
        friends(me, kai); friends(me, lin)
        chat("user", me, kai).also { message(it, kai, "hello from kai") }
        chatList().use { app ->
            app.tap("新對話")
            app.tap("kai")
            app.awaitText("hello from kai") // the existing direct chat with its history
            app.back()
            app.tap("新對話")
            app.tap("lin")
            app.awaitText("輸入訊息")
            app.back() // to the list, which now holds the chat just made
            // Waits until the room's input is gone, so lin is seen as a list entry, not the room's
            // title.
            app.await("lin's new chat listed") { "lin" in it && "輸入訊息" !in it }
        }
        fun shared(other: String) = SupabaseStandIn.sql("SELECT h.type FROM chat h JOIN chat_member c ON c.chat_id = h.id JOIN chat_member d ON d.chat_id = h.id WHERE c.user_id = ?::uuid AND d.user_id = ?::uuid", me, other).map { it["type"] }
        assertEquals(listOf("user"), shared(kai))
        assertEquals(listOf("user"), shared(lin))
    }

    @Test
    fun addMembersFromTheRoomListsNonMemberFriendsAndAddsThem() {
        val kai = user("kai"); val lin = user("lin")
        // The friendship with lin is stored from lin's side, so the picker must read friendships
        // in both directions.
        friends(me, kai); friends(lin, me)
        val chatId = chat("group", me, kai).also { message(it, kai, "group hello") }
        chatList().use { app ->
            app.strict = true
            app.tap("group hello")
            app.awaitText("2 位成員")
            app.tap("新增成員")
            app.awaitText("lin")
            // kai is already a member, so the picker leaves kai out.
            assertTrue(app.texts().none { it == "kai" })
            app.tap("lin")
            app.tap("新增 (1)")
            app.until("lin a member") {
                // lin's row must be active, and size 1 also rules out a second row.
                SupabaseStandIn.sql("SELECT 1 FROM chat_member WHERE chat_id = ?::uuid AND user_id = ?::uuid AND status = 'active'", chatId, lin).size == 1
            }
            app.awaitText("3 位成員") // back in the room, which counts lin
        }
    }

    @Test
    fun addingAFriendWhoJoinedMeanwhileStaysWithTheError() {
        val sol = user("sol")
        friends(me, sol)
        val chatId = chat("group", me, user("ren"))
        chatList().use { app ->
            app.strict = true
            app.tap("ren")
            app.tap("新增成員")
            app.tap("sol")
            // another member adds sol first, so this add fails
            SupabaseStandIn.sql("INSERT INTO chat_member (chat_id, user_id) VALUES (?::uuid, ?::uuid)", chatId, sol)
            app.tap("新增 (1)")
            // The add fails because sol already has a member row, and the error text stays on
            // screen.
            app.awaitText("無法新增成員到聊天")
        }
    }
}
