/*
 * Shared helpers for the chat tests: user, chat, message and friends write rows straight into
 * SupabaseStandIn with plain SQL and return new ids as strings, which later statements cast back
 * with ?::uuid. OtherClient is a raw WebSocket client acting as another member's app; it queues
 * every server message so a test can poll for the event it expects.
 */
package ui.chat

import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.repository.AuthRepository
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.runBlocking
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import stubs.supabase.SupabaseStandIn
import java.net.URI
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Rows of the chat tests: users, chats with their members, messages, friendships. */
object ChatFixtures {
    /**
     * Waits for auth initialisation, then signs in with a Google id token for a random subject and
     * the name's email, returning the signed-in user's id.
     */
    fun signIn(name: String): String = runBlocking {
        SupabaseService.getInstance().auth.awaitInitialization()
        AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "$name@example.com", name)).id
    }

    /**
     * The email takes 4 characters of a second UUID, so one name can serve several users; the
     * UPDATE then relies on a profile row already existing for the new user.
     */
    fun user(name: String): String =
        SupabaseStandIn.sql("INSERT INTO auth.users (provider, provider_id, email) VALUES ('google', ?, ?) RETURNING id",
            UUID.randomUUID().toString(), "$name-${UUID.randomUUID().toString().take(4)}@example.com")[0]["id"].toString()
            .also { SupabaseStandIn.sql("UPDATE profile SET username = ? WHERE id = ?::uuid", name, it) }

    fun chat(type: String, vararg members: String): String {
        // The first member is recorded as creator, so members must not be empty; each member then
        // gets its own chat_member row.
        val id = SupabaseStandIn.sql("INSERT INTO chat (type, created_by_user_id) VALUES (?, ?::uuid) RETURNING id", type, members[0])[0]["id"].toString()
        members.forEach { SupabaseStandIn.sql("INSERT INTO chat_member (chat_id, user_id) VALUES (?::uuid, ?::uuid)", id, it) }
        return id
    }

    /**
     * created_at is now minus minutesAgo minutes, which lets tests order messages: 10 minutes ago
     * is older than 5.
     */
    fun message(chatId: String, userId: String, text: String, minutesAgo: Int = 0): String =
        SupabaseStandIn.sql("INSERT INTO message (chat_id, user_id, content, created_at) VALUES (?::uuid, ?::uuid, jsonb_build_object('text', ?::text), now() - make_interval(mins => ?)) RETURNING id",
            chatId, userId, text, minutesAgo)[0]["id"].toString()

    fun friends(a: String, b: String) {
        SupabaseStandIn.sql("INSERT INTO friendship (user_id, friend_id, status) VALUES (?::uuid, ?::uuid, 'accepted')", a, b)
    }

    /** Another member's app on the chat server: a plain socket that records the server's events. */
    class OtherClient(url: String) : WebSocketClient(URI(url)) {
        val events = LinkedBlockingQueue<String>()
        override fun onOpen(handshake: ServerHandshake) {}
        override fun onMessage(message: String) { events.add(message) }
        override fun onClose(code: Int, reason: String, remote: Boolean) {}
        override fun onError(ex: Exception) {}
        /**
         * Returns null when nothing arrives within the timeout.
         */
        fun poll(seconds: Long = 5): String? = events.poll(seconds, TimeUnit.SECONDS)
        /**
         * Connects, sends a join for the room, then drops the first event that arrives within 5 s,
         * so later polls start after the join.
         */
        fun join(room: String) = apply { connectBlocking(5, TimeUnit.SECONDS); send("""{"type":"join","chatId":"$room"}"""); poll() }
    }
}
