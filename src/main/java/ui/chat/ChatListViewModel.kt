/*
 * The chat list's view model: loads the signed-in user's chats through ChatRepository into uiState
 * whenever the list is shown, and reloads them whenever the chat server reports an update in one of them.
 */
package ui.chat

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.repository.ChatRepository
import com.zalrivel.zalrivel.data.websocket.WebSocketService
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.UUID

class ChatListViewModel : ViewModel() {
    internal val chatRepository = ChatRepository()
    val uiState = mutableStateOf(ChatListUiState())
    private var listUpdates: Job? = null
    private var subscribedIds: List<String> = emptyList()

    /** Pull to refresh and retry: reloads with the refreshing flag. */
    fun loadChats() {
        viewModelScope.launch { load(true) }
    }

    /** Run by ChatListScreen each time it is shown, so a chat made meanwhile (新對話) is listed on return. */
    internal suspend fun load(forceRefresh: Boolean) {
        loadChats(forceRefresh)
        val ids = uiState.value.chats.map { it.id }
        if (ids != subscribedIds) {
            subscribedIds = ids
            listUpdates?.cancel()
            listUpdates = viewModelScope.launch {
                WebSocketService.instance.subscribeToChatList(ids.map(UUID::fromString)).collect { load(true) }
            }
        }
    }
}
