/*
 * Marks a chat's messages as read, and a failure is only logged, never put into state.
 */
package ui.chat

import android.util.Log

internal suspend fun ChatListViewModel.markChatRead(chatId: String) {
        chatRepository.markMessagesAsRead(chatId).onFailure { error ->
            Log.e("ChatListViewModel", "Failed to mark chat as read: $chatId", error)
        }
    }
