/*
 * Stand-in for the chat WebSocket server of WebSocketService (setting zalrivel.chat.url).
 * Clients send {type:join, chatId} (a chat list joins as "<chatId>-list"), {type:send_message,
 * chatId, id}, {type:delete_message, chatId, id} and {type:ping}. The server answers join_success
 * or join_error, ack, delete_ack and pong to the sender; new_message and message_deleted go to the
 * other members of the chat's room, and chat_list_update to the members of its "-list" room. Ids
 * go out in lower case, the form UUID.toString() gives.
 */
package stubs.chat

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

object ChatStandIn {
    /** room name (lower case) -> connections that joined it */
    private val rooms = ConcurrentHashMap<String, MutableSet<WebSocket>>()
    private var server: WebSocketServer? = null
    private lateinit var url: String

    @JvmStatic
    @Synchronized
    fun start(): String {
        if (server == null) {
            val started = CountDownLatch(1)
            server = object : WebSocketServer(InetSocketAddress("127.0.0.1", portOr0(54323))) {
                override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {}
                override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
                    rooms.values.forEach { it.remove(conn) }
                }
                override fun onMessage(conn: WebSocket, message: String) = handle(conn, message)
                override fun onError(conn: WebSocket?, ex: Exception) {}
                override fun onStart() = started.countDown()
            }.apply {
                isReuseAddr = true
                isDaemon = true
                start()
            }
            started.await()
            url = "ws://127.0.0.1:${server!!.port}"
        }
        System.setProperty("zalrivel.chat.url", url)
        return url
    }

    private fun handle(conn: WebSocket, text: String) {
        val message = try {
            Json.parseToJsonElement(text).jsonObject
        } catch (e: Exception) {
            return conn.send(event("error") { put("error", "invalid JSON") })
        }
        val chatId = message["chatId"]?.jsonPrimitive?.contentOrNull?.lowercase()
        val id = message["id"]?.jsonPrimitive?.contentOrNull?.lowercase()
        when (message["type"]?.jsonPrimitive?.contentOrNull) {
            "join" -> {
                if (chatId == null || !isUuid(chatId.removeSuffix("-list"))) {
                    conn.send(event("join_error") { put("chatId", chatId); put("error", "invalid chatId") })
                } else {
                    rooms.getOrPut(chatId) { ConcurrentHashMap.newKeySet() }.add(conn)
                    conn.send(event("join_success") { put("chatId", chatId) })
                }
            }
            "send_message" -> {
                if (chatId == null || id == null || !isUuid(chatId) || !isUuid(id)) {
                    return conn.send(event("error") { put("error", "send_message needs chatId and id") })
                }
                broadcast(chatId, conn, event("new_message") { put("chatId", chatId); put("id", id) })
                broadcast("$chatId-list", null, event("chat_list_update") { put("chatId", chatId) })
                conn.send(event("ack") { put("id", id) })
            }
            "delete_message" -> {
                if (chatId == null || id == null || !isUuid(chatId) || !isUuid(id)) {
                    return conn.send(event("error") { put("error", "delete_message needs chatId and id") })
                }
                broadcast(chatId, conn, event("message_deleted") { put("chatId", chatId); put("id", id) })
                conn.send(event("delete_ack") { put("id", id) })
            }
            "ping" -> conn.send(event("pong") {})
            else -> conn.send(event("error") { put("error", "unknown type") })
        }
    }

    private fun broadcast(room: String, except: WebSocket?, text: String) {
        rooms[room]?.filter { it != except && it.isOpen }?.forEach { it.send(text) }
    }

    private fun isUuid(text: String) = runCatching { UUID.fromString(text) }.isSuccess

    private fun event(type: String, fields: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit): String =
        buildJsonObject { put("type", type); fields() }.toString()
}

/** The app's default port for this server when it is free (so a client made before start() still reaches it), else any free port. */
private fun portOr0(port: Int): Int =
    runCatching { java.net.ServerSocket(port, 0, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort } }.getOrDefault(0)
