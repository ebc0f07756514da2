package ui.chat

import com.zalrivel.zalrivel.domain.model.ChatWithMembers
import com.zalrivel.zalrivel.domain.model.MessageWithProfile

/**
 * The chat room's state: the chat with its members, its messages oldest first, the load and send
 * flags, the message being replied to and the error text (empty when there is none).
 */
data class ChatRoomUiState(
    val chatDetails: ChatWithMembers? = null,
    val messages: List<MessageWithProfile> = emptyList(),
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val isSending: Boolean = false,
    val isUploadingImage: Boolean = false,
    val replyTo: MessageWithProfile? = null,
    val errorMessage: String = ""
)
