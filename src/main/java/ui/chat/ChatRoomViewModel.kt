/*
 * The chat room's view model: loads a chat, its members and its newest messages (50 a page, older
 * pages on demand), marks it read, and follows the chat server's room for new and deleted
 * messages. Sending inserts the row through ChatRepository and announces its id on the chat
 * server, so the other members' rooms load it.
 */
package ui.chat

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.repository.ChatRepository
import com.zalrivel.zalrivel.data.repository.getChatMessagesBlock
import com.zalrivel.zalrivel.data.repository.sendMessageBlock
import com.zalrivel.zalrivel.data.service.FileUploadService
import com.zalrivel.zalrivel.data.websocket.WebSocketService
import com.zalrivel.zalrivel.domain.model.ChatWithMembers
import com.zalrivel.zalrivel.domain.model.MessageContent
import com.zalrivel.zalrivel.domain.model.MessageType
import com.zalrivel.zalrivel.domain.model.MessageWithProfile
import com.zalrivel.zalrivel.domain.model.RepliedMessageData
import com.zalrivel.zalrivel.domain.model.RepliedMessageProfile
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Holds one chat room's state in mutableUiState and exposes it read-only as uiState. send,
 * loadMoreMessages and the room collector all need currentChatId to hold the open chat's id: while
 * it is null, send and loadMoreMessages return at once, and the room drops every incoming message.
 */
class ChatRoomViewModel : ViewModel() {
    val supabaseClient = SupabaseService.getInstance()
    internal val chatRepository = ChatRepository()
    val mutableUiState = MutableStateFlow(ChatRoomUiState())
    val uiState: StateFlow<ChatRoomUiState> = mutableUiState.asStateFlow()
    /**
     * Null means no chat is open. Otherwise it is compared, ignoring case, with each incoming
     * message's chat_id.
     */
    var currentChatId: String? = null
    /**
     * True only when the last page fetched was full. For example, 50 rows gives true and 37 rows
     * gives false, so loadMoreMessages stops asking after a short page.
     */
    var hasMoreMessages = false
    /**
     * The collector of the current room's new messages. It is cancelled before another room is
     * followed, so only one collector appends to the list at a time.
     */
    private var roomJob: Job? = null

    /**
     * Empty string when nobody is signed in.
     */
    val currentUserId: String
        get() = supabaseClient.auth.currentUserOrNull()?.id ?: ""

    /**
     * Fetches the details, the members and the newest page one after another. If any of them
     * fails, nothing is shown and only the error is reported. Marking the chat read and joining
     * its room happen only after the state holds the loaded chat.
     */
    suspend fun loadChat(chatId: String) {
        mutableUiState.update { it.copy(isLoading = true, errorMessage = "") }
        val chat = chatRepository.getChatDetails(chatId)
        val members = chatRepository.getChatMembers(chatId)
        // A null cursor asks for the newest page.
        val messages = chatRepository.getChatMessagesBlock(chatId, PAGE_SIZE, null)
        // The chat's error wins over the members' error, which wins over the messages' error.
        val error = chat.exceptionOrNull() ?: members.exceptionOrNull() ?: messages.exceptionOrNull()
        if (error != null) {
            // isLoading must be cleared here too, or the screen keeps its loading state after a
            // failure.
            mutableUiState.update { it.copy(isLoading = false, errorMessage = "載入對話失敗：${error.message}") }
            return
        }
        val c = chat.getOrThrow()
        val page = messages.getOrThrow()
        hasMoreMessages = page.size == PAGE_SIZE
        mutableUiState.update {
            it.copy(
                chatDetails = ChatWithMembers(c.id, c.created_at, c.type, c.name, c.created_by_user_id, c.is_active, c.updated_at, members.getOrThrow()),
                messages = page,
                isLoading = false
            )
        }
        // Runs after the messages are in state. Its result is not checked.
        chatRepository.markMessagesAsRead(chatId)
        followRoom(chatId)
    }

    /** Joins the chat's room: new messages are appended once, deleted ones removed. */
    private fun followRoom(chatId: String) {
        val socket = WebSocketService.instance
        // UUID.fromString throws for an id that is not a UUID. By this point the state is already
        // filled.
        val id = UUID.fromString(chatId)
        roomJob?.cancel()
        // Removes earlier handlers first, so calling loadChat again for the same chat leaves a
        // single deletion handler.
        socket.removeMessageDeletionHandlers(id)
        // The deleted id arrives as a UUID, and stored ids are strings, so the handler compares
        // them ignoring case.
        socket.addMessageDeletionHandler(id) { deleted ->
            mutableUiState.update { state -> state.copy(messages = state.messages.filterNot { it.id.equals(deleted.toString(), ignoreCase = true) }) }
        }
        roomJob = viewModelScope.launch {
            socket.subscribeToChat(id).collect { message ->
                Log.d(TAG, "Received new message from WebSocket: ${message.id}")
                // Ignores messages once the view model follows a different chat, and messages
                // whose chat_id belongs to another chat.
                if (currentChatId == chatId && message.chat_id.equals(chatId, ignoreCase = true)) {
                    // Skips an id that is already listed, such as the sender's own message that
                    // send has already appended.
                    mutableUiState.update { state ->
                        if (state.messages.any { it.id == message.id }) state else state.copy(messages = state.messages + message)
                    }
                }
            }
        }
    }

    /** Loads the page of messages older than the oldest one shown. */
    fun loadMoreMessages() {
        // Gives up when there is no chat, no message to use as a cursor, no further page, or a
        // page load still running.
        val chatId = currentChatId ?: return
        val oldest = uiState.value.messages.firstOrNull() ?: return
        if (!hasMoreMessages || uiState.value.isLoadingMore) return
        mutableUiState.update { it.copy(isLoadingMore = true) }
        viewModelScope.launch {
            // The oldest message's created_at is the cursor. The older page is put before the
            // current list, keeping it oldest first.
            chatRepository.getChatMessagesBlock(chatId, PAGE_SIZE, oldest.created_at).fold(
                onSuccess = { older ->
                    hasMoreMessages = older.size == PAGE_SIZE
                    mutableUiState.update { it.copy(messages = older + it.messages, isLoadingMore = false) }
                },
                onFailure = { e -> mutableUiState.update { it.copy(isLoadingMore = false, errorMessage = "載入更多訊息失敗：${e.message}") } }
            )
        }
    }

    fun setReplyTo(message: MessageWithProfile?) {
        mutableUiState.update { it.copy(replyTo = message) }
    }

    fun sendMessage(text: String) {
        // Blank text is never sent. Other text is trimmed before sending.
        if (text.isBlank()) {
            Log.w(TAG, "Attempted to send empty message")
            return
        }
        viewModelScope.launch { send(MessageContent.text(text.trim()), MessageType.TEXT) }
    }

    /** A GIF from the picker is sent as an image message holding its URL. */
    fun sendGif(url: String) {
        // The URL is sent as it is, with no upload.
        viewModelScope.launch { send(MessageContent.image(url), MessageType.IMAGE) }
    }

    /** Uploads the picked image, then sends it as an image message. */
    fun sendImage(bytes: ByteArray, type: String) {
        viewModelScope.launch {
            mutableUiState.update { it.copy(isUploadingImage = true) }
            // The file gets a random UUID name with the given extension. A null URL means the
            // upload failed and nothing is sent.
            val url = FileUploadService.getInstance().uploadGenericMedia(bytes, "chat_${UUID.randomUUID()}.$type")
            if (url == null) {
                mutableUiState.update { it.copy(isUploadingImage = false, errorMessage = "圖片上傳失敗") }
            } else {
                // isUploadingImage stays true until send finishes, whether it succeeds, fails or
                // returns early.
                send(MessageContent.image(url), MessageType.IMAGE)
                mutableUiState.update { it.copy(isUploadingImage = false) }
            }
        }
    }

    /**
     * Reads the reply target, inserts the row, and builds the displayed message from the returned
     * row plus the replied message's data. It appends that message unless its id is already there
     * and clears the reply, then announces the id on the chat server. On failure the reply target
     * is kept, so the user can retry.
     */
    private suspend fun send(content: MessageContent, type: MessageType) {
        val chatId = currentChatId ?: return
        // Read once before the insert suspends, so the reply sent and the reply shown are the same
        // message.
        val replyTo = uiState.value.replyTo
        mutableUiState.update { it.copy(isSending = true) }
        chatRepository.sendMessageBlock(chatId, content, type, replyTo?.id).fold(
            onSuccess = { m ->
                val sent = MessageWithProfile(m.id, m.created_at, m.chat_id, m.user_id, m.content, m.type.value,
                    m.reply_to_message_id, replyTo?.let { r ->
                        RepliedMessageData(r.id, r.created_at, r.user_id, r.content ?: MessageContent(), r.type,
                            RepliedMessageProfile(r.profile?.username, r.profile?.avatarUrl))
                    }, profile = m.profile)
                mutableUiState.update { state ->
                    state.copy(messages = if (state.messages.any { it.id == sent.id }) state.messages else state.messages + sent,
                        isSending = false, replyTo = null)
                }
                WebSocketService.instance.broadcastNewMessage(UUID.fromString(chatId), UUID.fromString(m.id))
            },
            onFailure = { e -> mutableUiState.update { it.copy(isSending = false, errorMessage = "發送失敗：${e.message}") } }
        )
    }

    /**
     * Leaves the chat server's room when the view model is cleared. Does nothing if no chat id is
     * set.
     */
    override fun onCleared() {
        currentChatId?.let { WebSocketService.instance.unsubscribeFromChat(UUID.fromString(it)) }
    }

    companion object {
        private const val TAG = "ChatRoomViewModel"
        /**
         * Page size for both the first load and each older page.
         */
        const val PAGE_SIZE = 50
    }
}
