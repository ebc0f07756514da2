/*
 * Switches ChatRoomViewModel to a chat and reloads it only when the chat changes or no details are
 * loaded yet. The direct last action is updated on every call.
 */
package ui.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ChatRoomViewModel.selectChat(chatId: String) {
        if (currentChatId != chatId || uiState.value.chatDetails == null) {
            if (currentChatId != chatId) {
                hasMoreMessages = false
            }
            currentChatId = chatId
            viewModelScope.launch { loadChat(chatId = chatId) }
        }
        viewModelScope.launch { chatRepository.updateDirectLastAction(chatId, false) }
    }
