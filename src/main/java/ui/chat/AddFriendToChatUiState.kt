package ui.chat

import com.zalrivel.zalrivel.domain.model.Friend

/**
 * Add Friend To Chat UI State
 */
data class AddFriendToChatUiState(
    val selectableFriends: List<Friend>,
    val isLoading: Boolean,
    val error: String?
)
