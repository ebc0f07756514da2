/*
 * Holds the chat list screen's state: loaded chats, loading and refreshing flags, and error text.
 */
package ui.chat

import com.zalrivel.zalrivel.domain.model.ChatWithLastMessage

data class ChatListUiState(
    val chats: List<ChatWithLastMessage> = emptyList(),
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val errorMessage: String = "",
    val hasLoaded: Boolean = false
)
