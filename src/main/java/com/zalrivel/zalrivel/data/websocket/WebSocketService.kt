/*
 * Keeps one long-lived OkHttp WebSocket open to the chat server, routes the server's JSON events
 * to per-chat flows and deletion callbacks, and sends join, send and delete commands. Connection
 * state is kept in connectionState under the instance lock, and every send reads it first, so
 * commands issued while disconnected are only logged and dropped. The listener's onOpen marks the
 * socket connected, then starts the ping loop and replays every remembered room join. A failure,
 * an abnormal close or a missing pong starts the reconnect path. For "new_message" events only the
 * message id arrives, so the full row with its profile is loaded from Supabase before it is
 * emitted to the chat's flow.
 */
package com.zalrivel.zalrivel.data.websocket

import android.util.Log
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.domain.model.MessageWithProfile
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

/**
 * Process-wide singleton that is also its own coroutine scope, so every launched job lives as long
 * as the instance.
 */
class WebSocketService private constructor() : CoroutineScope {
    companion object {
        private const val TAG = "WebSocketService"
        /**
         * A ping goes out every 30 s, and the link counts as dead only after 180 s without a pong,
         * which allows about six unanswered pings.
         */
        private const val PING_INTERVAL_MS = 30_000L
        /**
         * Reconnect delay starts here and doubles per attempt, capped by MAX_RECONNECT_DELAY_MS.
         */
        private const val RECONNECT_BASE_DELAY_MS = 1_000L
        private const val MAX_RECONNECT_DELAY_MS = 60_000L
        private const val MAX_RECONNECT_ATTEMPTS = 10
        private const val PONG_TIMEOUT_MS = 180_000L
        private val CHAT_URL = System.getProperty("zalrivel.chat.url", "ws://127.0.0.1:54323")

        /**
         * Double-checked locking: the volatile read skips the lock once set, and the second null
         * check inside synchronized stops two threads from both constructing a service.
         */
        @Volatile
        private var INSTANCE: WebSocketService? = null

        val instance: WebSocketService
            @JvmName("instance") get() = INSTANCE ?: synchronized(this) {
                INSTANCE ?: WebSocketService().also { INSTANCE = it }
            }

        fun getInstance(): WebSocketService = instance
    }

    /**
     * SupervisorJob keeps one failing launched job, such as a fetch that throws, from cancelling
     * the scope and the other jobs.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO
    private val supabase = SupabaseService.instance
    /**
     * Lenient parsing with unknown keys ignored lets server events carry extra fields without
     * throwing in handleMessage or when decoding Supabase rows.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    private val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(0, TimeUnit.MILLISECONDS) // No read timeout for the long-lived socket
        .writeTimeout(10, TimeUnit.SECONDS)
        .build()

    /**
     * Only Connected carries a socket, so sendMessage can send solely through a socket that onOpen
     * has reported open.
     */
    sealed class ConnectionState {
        object Disconnected : ConnectionState()
        object Connecting : ConnectionState()
        data class Connected(val socket: WebSocket) : ConnectionState()
    }

    /**
     * Read and written under synchronized(this) so that the check-then-set steps in connect and
     * scheduleReconnect cannot interleave.
     */
    @Volatile private var connectionState: ConnectionState = ConnectionState.Disconnected
    @Volatile private var reconnectAttempts = 0
    /**
     * Set at construction, on each open and on each "pong" event; both health checks measure
     * elapsed time from this value.
     */
    @Volatile private var lastPongReceived = System.currentTimeMillis()
    private var reconnectJob: Job? = null
    private var pingJob: Job? = null
    private var webSocket: WebSocket? = null

    /**
     * Keys are UUID values, so lookups match by value whatever the letter case of the text they
     * were parsed from.
     */
    private val chatMessageFlows = ConcurrentHashMap<UUID, MutableSharedFlow<MessageWithProfile>>()
    /**
     * Keys have the form "chat-<uuid>-list", using the lowercase text that UUID.toString produces.
     */
    private val chatListFlows = ConcurrentHashMap<String, MutableSharedFlow<Unit>>()
    /**
     * Remembered rooms are replayed by resendJoins after each successful open, so joins sent while
     * disconnected still reach the server later.
     */
    private val joinedChatRooms = ConcurrentHashMap.newKeySet<String>()
    private val joinedListRooms = ConcurrentHashMap.newKeySet<String>()
    /**
     * Each chat holds a list of callbacks that receive the deleted message's id.
     */
    private val messageDeletionHandlers = ConcurrentHashMap<UUID, MutableList<(UUID) -> Unit>>()

    init {
        Log.d(TAG, "WebSocketService initialized")
        // Connecting starts as soon as the singleton is first accessed.
        connect()
    }

    /**
     * Drops every deletion callback registered for the chat, not just one.
     */
    fun removeMessageDeletionHandlers(chatId: UUID) {
        val normalizedChatId = UUID.fromString(chatId.toString().uppercase(Locale.ROOT))
        messageDeletionHandlers.remove(normalizedChatId)
    }

    /**
     * Opens a new socket only from Disconnected. The state check and the switch to Connecting
     * share one lock, so concurrent callers open at most one socket. Callbacks arrive on OkHttp's
     * threads, and the result is reported only through the listener.
     */
    private fun connect() {
        synchronized(this) {
            when (connectionState) {
                is ConnectionState.Connected -> {
                    Log.d(TAG, "Already connected, skipping connection attempt")
                    return
                }
                ConnectionState.Connecting -> {
                    Log.d(TAG, "Already connecting, skipping connection attempt")
                    return
                }
                ConnectionState.Disconnected -> {} // Proceed with connection
            }

            Log.d(TAG, "Starting connection to: $CHAT_URL")
            // Setting Connecting before leaving the lock makes any other connect or
            // scheduleReconnect call return at once until the listener resolves the attempt.
            connectionState = ConnectionState.Connecting
        }

        val request = Request.Builder()
            .url(CHAT_URL)
            .build()

        // Only text frames are handled; binary frames fall back to the WebSocketListener default.
        val listener = object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                Log.d(TAG, "WebSocket connected successfully")

                synchronized(this@WebSocketService) {
                    // The state must be Connected before the initial ping and resendJoins run,
                    // because sendMessage drops anything sent in any other state.
                    connectionState = ConnectionState.Connected(webSocket)
                    reconnectAttempts = 0
                    lastPongReceived = System.currentTimeMillis()
                }

                // Send initial ping to verify connection
                sendMessage(buildJsonObject {
                    put("type", "ping")
                    put("initial", true)
                })

                // startPing cancels any earlier loop first, so repeated opens leave a single ping
                // loop running.
                startPing()
                resendJoins()
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                Log.e(TAG, "WebSocket failure: ${t.message}", t)
                response?.let {
                    Log.e(TAG, "Response code: ${it.code}, message: ${it.message}")
                }

                synchronized(this@WebSocketService) {
                    if (webSocket !== this@WebSocketService.webSocket) return
                    // Disconnected must be set first, or scheduleReconnect would see Connecting
                    // and skip the retry.
                    connectionState = ConnectionState.Disconnected
                }

                scheduleReconnect()
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                Log.d(TAG, "WebSocket closed - code: $code, reason: $reason")

                synchronized(this@WebSocketService) {
                    if (webSocket !== this@WebSocketService.webSocket) return
                    connectionState = ConnectionState.Disconnected
                }

                // A normal (1000) or going-away (1001) close is not retried; disconnect and
                // forceReconnect both close with 1000, so neither starts a backoff retry this way.
                if (code != 1000 && code != 1001) { // 1000 = normal close, 1001 = going away
                    scheduleReconnect()
                }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                Log.d(TAG, "Received WebSocket message: $text")
                handleMessage(text)
            }
        }

        // newWebSocket returns at once while the handshake runs in the background, so this
        // reference exists before onOpen fires and is what disconnect and forceReconnect close.
        synchronized(this) { this.webSocket = okHttpClient.newWebSocket(request, listener) }
    }

    /**
     * Used before outbound commands. It does not wait for onOpen and only pauses a fixed 2 s, so a
     * following send can still find the socket not yet open and drop its message.
     */
    private suspend fun ensureHealthyConnection() {
        val currentState = synchronized(this) { connectionState }
        when (currentState) {
            is ConnectionState.Connected -> {
                // Check if we haven't received a pong recently
                val timeSinceLastPong = System.currentTimeMillis() - lastPongReceived
                if (timeSinceLastPong > PONG_TIMEOUT_MS) {
                    Log.w(TAG, "No pong for ${timeSinceLastPong}ms, reconnecting")
                    // A stale pong while Connected tears the socket down and reconnects after
                    // forceReconnect's 1 s delay.
                    forceReconnect()
                }
            }
            ConnectionState.Connecting -> {
                Log.d(TAG, "Already connecting, waiting...")
                delay(2000) // Wait a bit for connection to establish
            }
            ConnectionState.Disconnected -> {
                Log.d(TAG, "Not connected, connecting...")
                connect()
                delay(2000) // Give time for connection
            }
        }
    }

    /**
     * Loads one message row with its author's profile and, when present, the replied-to message
     * with that author's username and avatar. Any exception from the first query triggers the
     * second; null means both failed or no row matched.
     */
    private suspend fun fetchMessageWithProfile(messageId: UUID): MessageWithProfile? {
        try {
            Log.d(TAG, "Fetching message details for: $messageId")
            val result = supabase.from("message")
                .select(Columns.raw("""
                    *,
                    profile:user_id(
                        *
                    ),
                    reply_to_message:reply_to_message_id(
                        id,
                        created_at,
                        user_id,
                        content,
                        type,
                        profile!user_id(
                            username,
                            avatar_url
                        )
                    )
                """.trimIndent())) {
                    filter {
                        eq("id", messageId.toString())
                    }
                    single()
                }

            // first() throws on an empty list, which also sends control to the fallback query.
            val message = result.decodeList<MessageWithProfile>().first()
            Log.d(TAG, "Successfully fetched message profile")
            return message
        } catch (e: Exception) {
            // Try alternative fetch method if single() fails
            try {
                Log.d(TAG, "Trying alternative fetch method for message")
                val result = supabase.from("message")
                    .select(Columns.raw("""
                        *,
                        profile:user_id(
                            *
                        ),
                        reply_to_message:reply_to_message_id(
                            id,
                            created_at,
                            user_id,
                            content,
                            type,
                            profile!user_id(
                                username,
                                avatar_url
                            )
                        )
                    """.trimIndent())) {
                        filter {
                            eq("id", messageId.toString())
                        }
                        limit(1)
                    }

                // firstOrNull turns a missing row into null instead of an exception.
                val message = result.decodeList<MessageWithProfile>().firstOrNull()
                if (message != null) {
                    Log.d(TAG, "Successfully fetched message profile with alternative method")
                }
                return message
            } catch (e: Exception) {
                Log.e(TAG, "Error fetching message with profile for $messageId", e)
                return null
            }
        }
    }

    /**
     * Dispatches one server text frame by its "type" field. Malformed JSON, a non-object payload
     * or an id that is not a valid UUID throws inside the try and is only logged. Work that
     * suspends is launched in the service scope, so the OkHttp reader thread is never blocked.
     */
    private fun handleMessage(text: String) {
        try {
            val jsonObj = json.parseToJsonElement(text).jsonObject
            // A frame without a string "type" is ignored silently.
            val type = jsonObj["type"]?.jsonPrimitive?.contentOrNull ?: return
            Log.d(TAG, "Handling message type: $type")

            when (type) {
                "join_success" -> {
                    val chatId = jsonObj["chatId"]?.jsonPrimitive?.contentOrNull
                    Log.d(TAG, "Successfully joined room: $chatId")
                }

                "join_error" -> {
                    val chatId = jsonObj["chatId"]?.jsonPrimitive?.contentOrNull
                    val error = jsonObj["error"]?.jsonPrimitive?.contentOrNull
                    Log.e(TAG, "Failed to join room $chatId: $error")
                }

                "new_message" -> {
                    val chatIdStr = jsonObj["chatId"]?.jsonPrimitive?.contentOrNull
                    // UUID.fromString throws on bad text, and the outer catch then logs and drops
                    // the whole frame.
                    val chatId = chatIdStr?.let { UUID.fromString(it) }
                    val messageIdStr = jsonObj["id"]?.jsonPrimitive?.contentOrNull
                    val messageId = messageIdStr?.let { UUID.fromString(it) }

                    Log.d(TAG, "Received new_message for chat: $chatId, message: $messageId")

                    if (chatId != null && messageId != null) {
                        // The launched job fetches the full message and emits it; if no one has
                        // subscribed to the chat the message is fetched and then dropped.
                        launch {
                            try {
                                val newMessagePayload = fetchMessageWithProfile(messageId) ?: run {
                                    Log.e(TAG, "Failed to fetch message profile for $messageId")
                                    return@launch
                                }

                                val normalizedChatId = UUID.fromString(chatId.toString().uppercase(Locale.ROOT))
                                // The flow is looked up after the fetch, so a chat unsubscribed
                                // during the fetch no longer receives the message.
                                val flow = chatMessageFlows[normalizedChatId] ?: run {
                                    Log.w(TAG, "No flow found for chat: $normalizedChatId")
                                    return@launch
                                }

                                flow.emit(newMessagePayload)
                                Log.d(TAG, "Successfully emitted message to flow for chat: $normalizedChatId")
                            } catch (e: Exception) {
                                Log.e(TAG, "Error processing new message", e)
                            }
                        }
                    } else {
                        Log.e(TAG, "Invalid new_message: chatId=$chatId, messageId=$messageId")
                    }
                }

                "message_deleted" -> {
                    val chatIdStr = jsonObj["chatId"]?.jsonPrimitive?.contentOrNull
                    val chatId = chatIdStr?.let { UUID.fromString(it) }
                    val messageIdStr = jsonObj["id"]?.jsonPrimitive?.contentOrNull
                    val messageId = messageIdStr?.let { UUID.fromString(it) }

                    Log.d(TAG, "Received message_deleted for chat: $chatId, message: $messageId")

                    if (chatId != null && messageId != null) {
                        launch {
                            notifyMessageDeleted(chatId, messageId)
                        }
                    }
                }

                "chat_list_update" -> {
                    val chatId = jsonObj["chatId"]?.jsonPrimitive?.contentOrNull
                    Log.d(TAG, "Received chat_list_update for chat: $chatId")
                    chatId?.let {
                        launch {
                            // The server's chatId text is lowercased to match the form used when
                            // subscribeToChatList built the key.
                            val flow = chatListFlows["chat-${chatId.lowercase(Locale.ROOT)}-list"]
                            flow?.emit(Unit)
                        }
                    }
                }

                "pong" -> {
                    // This event and each open refresh the timestamp that the health checks rely on.
                    lastPongReceived = System.currentTimeMillis()
                    Log.d(TAG, "Received pong")
                }

                "ack" -> {
                    val id = jsonObj["id"]?.jsonPrimitive?.contentOrNull
                    Log.d(TAG, "Message acknowledged: $id")
                }

                "delete_ack" -> {
                    val id = jsonObj["id"]?.jsonPrimitive?.contentOrNull
                    Log.d(TAG, "Delete acknowledged: $id")
                }

                else -> {
                    Log.d(TAG, "Unhandled message type: $type")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error handling message: $text", e)
        }
    }

    /**
     * Runs the chat's callbacks in registration order on an IO thread; callers that touch UI state
     * must switch threads themselves.
     */
    private suspend fun notifyMessageDeleted(chatId: UUID, messageId: UUID) {
        val normalizedChatId = UUID.fromString(chatId.toString().uppercase(Locale.ROOT))
        messageDeletionHandlers[normalizedChatId]?.forEach { handler ->
            handler(messageId)
        }
    }

    /**
     * Called from onOpen to rejoin every remembered room on the new socket. The ids sent here are
     * the room keys' text in uppercase, as the first joins send them.
     */
    private fun resendJoins() {
        Log.d(TAG, "Resending join commands for ${joinedChatRooms.size} chat rooms and ${joinedListRooms.size} list rooms")
        joinedChatRooms.forEach { room ->
            val chatId = room.removePrefix("chat-")
            sendMessage(buildJsonObject {
                put("type", "join")
                put("chatId", chatId.uppercase(Locale.ROOT))
            })
        }
        joinedListRooms.forEach { room ->
            val chatId = room.removePrefix("chat-").removeSuffix("-list")
            sendMessage(buildJsonObject {
                put("type", "join")
                put("chatId", "${chatId.uppercase(Locale.ROOT)}-list")
            })
        }
    }

    /**
     * Retries with exponential backoff. Any pending retry is cancelled first, so only one waits at
     * a time. After MAX_RECONNECT_ATTEMPTS retries the count resets after a fixed cooldown.
     */
    private fun scheduleReconnect() {
        reconnectJob?.cancel()

        // The cooldown job is stored in reconnectJob, so disconnect cancels it.
        if (reconnectAttempts >= MAX_RECONNECT_ATTEMPTS) {
            Log.e(TAG, "Max reconnect attempts reached, will retry after cooldown")
            // Reset after a longer cooldown and try again
            reconnectJob = launch {
                delay(MAX_RECONNECT_DELAY_MS)
                reconnectAttempts = 0
                connect()
            }
            return
        }

        // Skipping when Connecting or Connected keeps a late callback from an old socket from
        // starting a second connection.
        synchronized(this) {
            when (connectionState) {
                is ConnectionState.Connected -> {
                    Log.d(TAG, "Already connected, skipping reconnect")
                    return
                }
                ConnectionState.Connecting -> {
                    Log.d(TAG, "Already connecting, skipping reconnect")
                    return
                }
                ConnectionState.Disconnected -> {} // Proceed with reconnect
            }
        }

        // Delay is 1000 ms times 2^(attempt-1): attempts 1 to 6 wait 1, 2, 4, 8, 16 and 32 s, and
        // attempt 7 would be 64 s so it is capped at 60 s, as are attempts 8 to 10.
        reconnectAttempts++
        val delay = minOf(
            RECONNECT_BASE_DELAY_MS * (1L shl (reconnectAttempts - 1)),
            MAX_RECONNECT_DELAY_MS
        )

        Log.d(TAG, "Scheduling reconnect attempt $reconnectAttempts/$MAX_RECONNECT_ATTEMPTS in ${delay}ms")

        // Cancelling this job, as a new schedule or disconnect does, ends the wait without
        // connecting.
        reconnectJob = launch {
            try {
                delay(delay)
                connect()
            } catch (e: CancellationException) {
                Log.d(TAG, "Reconnect cancelled")
            }
        }
    }

    /**
     * Serialises the object and hands it to the current socket only when the state is Connected;
     * otherwise the message is logged and dropped, not queued.
     */
    private fun sendMessage(message: JsonObject) {
        val state = synchronized(this) { connectionState }
        when (state) {
            is ConnectionState.Connected -> {
                try {
                    val jsonString = json.encodeToString(JsonObject.serializer(), message)
                    Log.d(TAG, "Sending WebSocket message: $jsonString")

                    // OkHttp's send returns false instead of throwing when it cannot enqueue, such
                    // as when the socket is closing or its outgoing buffer is full.
                    if (!state.socket.send(jsonString)) {
                        Log.w(TAG, "Failed to send message - queue full")
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Error sending message", e)
                }
            }
            else -> {
                Log.w(TAG, "Cannot send message, not connected (state: $state)")
            }
        }
    }

    /**
     * Runs one loop per open socket: every PING_INTERVAL_MS it checks pong freshness and then
     * sends a ping. While not Connected it sleeps and does nothing.
     */
    private fun startPing() {
        stopPing() // Cancel any existing ping job
        pingJob = launch {
            while (isActive) {
                try {
                    delay(PING_INTERVAL_MS)

                    val state = synchronized(this@WebSocketService) { connectionState }
                    when (state) {
                        is ConnectionState.Connected -> {
                            // Check if we haven't received a pong recently
                            val timeSinceLastPong = System.currentTimeMillis() - lastPongReceived
                            if (timeSinceLastPong > PONG_TIMEOUT_MS) {
                                Log.w(TAG, "No pong received for ${timeSinceLastPong}ms, triggering reconnect")
                                forceReconnect()
                                // forceReconnect calls stopPing, which cancels this same job, so
                                // returning ends the loop cleanly before the next open starts
                                // another.
                                return@launch // Exit the ping loop, reconnect will start a new one
                            }

                            // Send ping
                            sendMessage(buildJsonObject { put("type", "ping") })
                        }
                        else -> {
                            // Not connected, no need to ping
                        }
                    }
                } catch (e: CancellationException) {
                    // Rethrown so that cancellation from stopPing ends the loop instead of being
                    // caught by the general handler below.
                    throw e
                } catch (e: Exception) {
                    Log.e(TAG, "Error in ping loop", e)
                }
            }
        }
    }

    private fun stopPing() {
        pingJob?.cancel()
        pingJob = null
    }

    /**
     * Several handlers may be registered per chat; each is removed only by
     * removeMessageDeletionHandlers, unsubscribeFromChat or disconnect.
     */
    fun addMessageDeletionHandler(chatId: UUID, handler: (UUID) -> Unit) {
        val normalizedChatId = UUID.fromString(chatId.toString().uppercase(Locale.ROOT))
        messageDeletionHandlers
            .getOrPut(normalizedChatId) { CopyOnWriteArrayList() }
            .add(handler)
    }

    /**
     * Tells the server a message was deleted, with both ids sent in uppercase text; the server's
     * reply is logged as "delete_ack".
     */
    suspend fun broadcastMessageDeleted(chatId: UUID, messageId: UUID) {
        Log.d(TAG, "Broadcasting message deleted - chat: $chatId, message: $messageId")
        ensureHealthyConnection()

        sendMessage(buildJsonObject {
            put("type", "delete_message")
            put("chatId", chatId.toString().uppercase(Locale.ROOT))
            put("id", messageId.toString().uppercase(Locale.ROOT))
        })
    }

    /**
     * Announces a new message by id only. Receivers load the full row from Supabase when the
     * matching "new_message" arrives.
     */
    suspend fun broadcastNewMessage(chatId: UUID, messageId: UUID) {
        Log.d(TAG, "Broadcasting new message - chat: $chatId, message: $messageId")
        ensureHealthyConnection()

        sendMessage(buildJsonObject {
            put("type", "send_message")
            put("chatId", chatId.toString().uppercase(Locale.ROOT))
            put("id", messageId.toString().uppercase(Locale.ROOT))
        })
    }

    /**
     * Stops pinging and any pending retry, closes with 1000 so onClosed does not retry, and
     * forgets all rooms, flows and handlers. A later subscribe reconnects through
     * ensureHealthyConnection.
     */
    fun disconnect() {
        Log.d(TAG, "Disconnecting WebSocket service")

        stopPing()
        reconnectJob?.cancel()

        synchronized(this) {
            // Clearing the reference and state inside the lock keeps sendMessage from using the
            // closing socket.
            webSocket?.close(1000, "Manual disconnect")
            webSocket = null
            connectionState = ConnectionState.Disconnected
        }

        // Once the maps are cleared, existing collectors keep their flows but receive nothing
        // further, since new events can no longer find them.
        chatMessageFlows.clear()
        chatListFlows.clear()
        joinedChatRooms.clear()
        joinedListRooms.clear()
        messageDeletionHandlers.clear()
    }

    /**
     * Closes the current socket and reconnects after 1 s with the attempt count reset, bypassing
     * scheduleReconnect's backoff.
     */
    fun forceReconnect() {
        Log.d(TAG, "Force reconnect requested")

        synchronized(this) {
            // Close code 1000 means this socket's onClosed starts no backoff retry on top of the
            // launch below.
            webSocket?.close(1000, "Force reconnect")
            webSocket = null
            connectionState = ConnectionState.Disconnected
            reconnectAttempts = 0 // Reset attempts for immediate reconnect
        }

        stopPing()
        launch {
            delay(1000) // Small delay before reconnecting
            connect()
        }
    }

    /**
     * Seconds since the last pong use integer division, so 45 999 ms reports as 45s.
     */
    fun getConnectionStatus(): String {
        val currentState = synchronized(this) { connectionState }
        val state = when (currentState) {
            is ConnectionState.Connected -> "connected"
            ConnectionState.Connecting -> "connecting"
            ConnectionState.Disconnected -> "disconnected"
        }
        return "State: $state, Last pong: ${(System.currentTimeMillis() - lastPongReceived) / 1000}s ago, Reconnect attempts: $reconnectAttempts"
    }

    /**
     * Healthy means open and a pong seen within the last 180 s.
     */
    fun isConnectionHealthy(): Boolean {
        val currentState = synchronized(this) { connectionState }
        return currentState is ConnectionState.Connected &&
                (System.currentTimeMillis() - lastPongReceived) < PONG_TIMEOUT_MS
    }

    /**
     * Joins the chat's room and returns its message flow, creating the flow on first use. Several
     * callers for the same chat share one flow. The join is sent right away, so it is dropped if
     * the socket is not yet open, and it then reaches the server through resendJoins on the next
     * open.
     */
    fun subscribeToChat(chatId: UUID): Flow<MessageWithProfile> {
        Log.d(TAG, "Subscribing to chat: $chatId")
        val normalizedChatId = UUID.fromString(chatId.toString().uppercase(Locale.ROOT))
        Log.d(TAG, "Normalized chatId for flow storage: $normalizedChatId")
        Log.d(TAG, "Current flows before subscription: ${chatMessageFlows.keys}")

        // Runs concurrently with the send below, so it cannot make this join wait for the
        // connection.
        launch {
            ensureHealthyConnection()
        }

        // Send join message
        sendMessage(buildJsonObject {
            put("type", "join")
            put("chatId", chatId.toString().uppercase(Locale.ROOT))
        })

        // Stored as lowercase text from UUID.toString, which resendJoins uppercases before sending.
        joinedChatRooms.add("chat-${normalizedChatId}")

        // replay = 1 gives a new collector the latest message. DROP_OLDEST with 64 extra slots
        // means emit never suspends, and slow collectors lose the oldest messages.
        val resultFlow = chatMessageFlows.getOrPut(normalizedChatId) {
            Log.d(TAG, "Creating new MutableSharedFlow for chat: $normalizedChatId")
            MutableSharedFlow<MessageWithProfile>(
                replay = 1,
                extraBufferCapacity = 64,
                onBufferOverflow = BufferOverflow.DROP_OLDEST
            ).also {
                Log.d(TAG, "Created flow for chat $normalizedChatId with replay=1, extraBufferCapacity=64")
            }
        }
        Log.d(TAG, "Current flows after subscription: ${chatMessageFlows.keys}")
        return resultFlow.asSharedFlow()
    }

    /**
     * Returns a cold flow that emits Unit whenever any of the given chats reports a list update.
     * Joins and flow creation happen only when collection starts, and again each time it is
     * collected.
     */
    fun subscribeToChatList(chatIds: List<UUID>): Flow<Unit> {
        Log.d(TAG, "Subscribing to chat list updates for ${chatIds.size} chats")

        launch {
            ensureHealthyConnection()
        }

        // Each chatId joins its "<uuid>-list" room and gets or shares the flow keyed
        // "chat-<uuid>-list".
        return callbackFlow {
            val flows = chatIds.map { chatId ->
                val normalizedChatId = UUID.fromString(chatId.toString().uppercase(Locale.ROOT))

                // Send join message
                sendMessage(buildJsonObject {
                    put("type", "join")
                    put("chatId", "${chatId.toString().uppercase(Locale.ROOT)}-list")
                })

                val roomKey = "chat-${normalizedChatId}-list"
                joinedListRooms.add(roomKey)

                chatListFlows.getOrPut(roomKey) {
                    MutableSharedFlow(
                        replay = 1,
                        extraBufferCapacity = 64,
                        onBufferOverflow = BufferOverflow.DROP_OLDEST
                    )
                }.asSharedFlow()
            }

            // Shared flows never complete, so this collect suspends until the collector cancels;
            // with a non-empty list the awaitClose below is reached only for an empty list.
            if (flows.isNotEmpty()) {
                // Forward updates from all list rooms
                flows.merge().collect { send(Unit) }
            }

            // Keeps the flow open for an empty list; cancellation leaves rooms and flows
            // registered.
            awaitClose { }
        }
    }

    /**
     * Only local state is removed and nothing is sent to the server. Collectors of the old flow
     * stay attached but get no further messages.
     */
    fun unsubscribeFromChat(chatId: UUID) {
        Log.d(TAG, "Unsubscribing from chat: $chatId")
        val normalizedChatId = UUID.fromString(chatId.toString().uppercase(Locale.ROOT))

        joinedChatRooms.remove("chat-${normalizedChatId}")
        chatMessageFlows.remove(normalizedChatId)
        messageDeletionHandlers.remove(normalizedChatId)
    }
}
