package ui.chat

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.zalrivel.zalrivel.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.chat.ChatStandIn
import stubs.supabase.SupabaseStandIn
import ui.chat.ChatFixtures.OtherClient
import java.util.concurrent.TimeUnit

/** From the program's start: a chat link opens the room (chat_room/{id}), whose messages follow the chat server. */
@RunWith(RobolectricTestRunner::class)
class ChatRoomStartTest {
    private fun texts(v: View): List<String> {
        if (v is RootForTest) {
            return v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false, skipDeactivatedNodes = true)
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        }
        if (v is ViewGroup) return (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        return emptyList()
    }

    @Test
    fun chatLinkOpensTheRoomWhichFollowsNewAndDeletedMessages() {
        SupabaseStandIn.start()
        val url = ChatStandIn.start()
        val me = ChatFixtures.signIn("noa")
        SupabaseStandIn.sql("UPDATE profile SET is_onboarded = true WHERE id = ?::uuid", me)
        val kai = ChatFixtures.user("kai")
        val chatId = ChatFixtures.chat("user", me, kai)
        val first = ChatFixtures.message(chatId, kai, "first words", minutesAgo = 1)
        SupabaseStandIn.sql("UPDATE chat_member SET unread = true WHERE chat_id = ?::uuid AND user_id = ?::uuid", chatId, me)

        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zalrivel://chat/$chatId"))).setup()
        fun until(what: String, check: (List<String>) -> Boolean, poke: () -> Unit = {}) {
            for (i in 0 until 100) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
                if (check(texts(controller.get().window.decorView))) return
                poke()
                Thread.sleep(100)
            }
            error("$what; screen showed ${texts(controller.get().window.decorView)}")
        }
        try {
            until("history shown", { "first words" in it && "kai" in it })
            // Opening the room marks it read.
            assertTrue(SupabaseStandIn.sql("SELECT 1 FROM chat_member WHERE chat_id = ?::uuid AND user_id = ?::uuid AND NOT unread", chatId, me).isNotEmpty())

            val other = OtherClient(url).join(chatId)
            val second = ChatFixtures.message(chatId, kai, "second words")
            until("new message shown", { "second words" in it },
                { other.send("""{"type":"send_message","chatId":"$chatId","id":"$second"}""") })
            until("deleted message gone", { "first words" !in it },
                { other.send("""{"type":"delete_message","chatId":"$chatId","id":"$first"}""") })
            other.closeBlocking()
        } finally {
            controller.pause().stop().destroy()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
    }
}
