/*
 * Exchanges chat events between WebSocketService and a raw socket client, both connected to
 * ChatStandIn. The raw client joins the room first. The service then subscribes and waits until it
 * reports a healthy connection, after which messages travel in each direction.
 */
package com.zalrivel.zalrivel.data.websocket

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.chat.ChatStandIn
import stubs.supabase.SupabaseStandIn
import java.net.URI
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WebSocketServiceTest {
    /** A second chat member: a plain socket that records the server's events. */
    private class OtherClient(url: String) : WebSocketClient(URI(url)) {
        /**
         * Filled on the socket's own thread and drained by next, which waits up to 5 seconds for
         * each event.
         */
        val events = LinkedBlockingQueue<String>()
        override fun onOpen(handshake: ServerHandshake) {}
        override fun onMessage(message: String) { events.add(message) }
        override fun onClose(code: Int, reason: String, remote: Boolean) {}
        override fun onError(ex: Exception) {}
        fun next(): String = events.poll(5, TimeUnit.SECONDS) ?: error("no event from the server")
    }

    @Test
    fun messagesReachTheOtherMembersOfTheRoom() = runBlocking {
        SupabaseStandIn.start()   // WebSocketService's client reads the stand-in's address on first use
        val url = ChatStandIn.start()
        val chatId = UUID.randomUUID()
        val messageId = UUID.randomUUID()
        val other = OtherClient(url).apply { connectBlocking(5, TimeUnit.SECONDS) }
        other.send("""{"type":"join","chatId":"$chatId"}""")
        // Waiting for join_success puts the raw client in the room before the service broadcasts.
        assertTrue(other.next().contains("join_success"))

        val service = WebSocketService.getInstance()
        service.subscribeToChat(chatId)
        val listUpdates = service.subscribeToChatList(listOf(chatId))
        // Polls every 50 ms, for at most 5 seconds, until the service's connection is up.
        withTimeout(5_000) { while (!service.isConnectionHealthy()) kotlinx.coroutines.delay(50) }

        // The service's broadcast arrives at the other member as new_message with the message id.
        service.broadcastNewMessage(chatId, messageId)
        // The exact JSON text is compared, so key order and spacing matter.
        assertEquals("""{"type":"new_message","chatId":"$chatId","id":"$messageId"}""", other.next())

        // The other member's message reaches the service's chat list as an update.
        withTimeout(5_000) {
            // Resends every 500 ms until the chat list flow emits, so a send that arrives before
            // the service's subscription is active is retried; withTimeout fails the test after 5
            // seconds.
            while (true) {
                // The chat id is sent in upper case, so the update must reach the service despite
                // the case difference.
                other.send("""{"type":"send_message","chatId":"${chatId.toString().uppercase()}","id":"${UUID.randomUUID()}"}""")
                val update = kotlinx.coroutines.withTimeoutOrNull(500) { listUpdates.first() }
                if (update != null) break
            }
        }
        other.closeBlocking()
    }
}
