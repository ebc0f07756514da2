/*
 * The chat list's view model: loads the signed-in user's chats through ChatRepository into uiState
 * and reloads them whenever the chat server reports an update in one of them.
 */
package ui.chat

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.repository.ChatRepository
import com.zalrivel.zalrivel.data.websocket.WebSocketService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.UUID

class ChatListViewModel : ViewModel() {
    internal val chatRepository = ChatRepository()
    val uiState = mutableStateOf(ChatListUiState())
    private var listUpdates: Job? = null
    private var subscribedIds: List<String> = emptyList()

    init {
        // Dispatched rather than run at once, so the first state writes never happen inside the
        // composition that creates this view model.
        viewModelScope.launch(Dispatchers.Main) { load(false) }
    }

    /** Pull to refresh and retry: reloads with the refreshing flag. */
    fun loadChats() {
        viewModelScope.launch { load(true) }
    }

    private suspend fun load(forceRefresh: Boolean) {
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
