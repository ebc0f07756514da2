/*
 * Holds the chat list screen's state: loaded chats, loading and refreshing flags, and error text.
 */
package ui.chat

data class ChatListUiState(
    val chats: List<ChatWithMembers> = emptyList(),
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val errorMessage: String = "",
    val hasLoaded: Boolean = false
)
