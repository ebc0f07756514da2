/*
 * View model of NewChatScreen: the signed-in user's friends, and the direct chat with the one
 * picked, found or created through ChatRepository.
 */
package ui.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.repository.ChatRepository
import com.zalrivel.zalrivel.data.repository.FriendRepository
import com.zalrivel.zalrivel.domain.model.Friend
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * isLoading starts true because the friend load begins as soon as the view model is created.
 */
data class NewChatUiState(
    val friends: List<Friend> = emptyList(),
    val isLoading: Boolean = true,
    val isCreating: Boolean = false,
    val errorMessage: String = ""
)

class NewChatViewModel : ViewModel() {
    internal val chatRepository = ChatRepository()
    private val _uiState = MutableStateFlow(NewChatUiState())
    val uiState: StateFlow<NewChatUiState> = _uiState

    /**
     * Friends are loaded once, at creation. A failure leaves the list empty and puts the reason in
     * errorMessage.
     */
    init {
        viewModelScope.launch {
            FriendRepository().loadFriends().fold(
                onSuccess = { friends -> _uiState.update { it.copy(friends = friends, isLoading = false) } },
                onFailure = { e -> _uiState.update { it.copy(isLoading = false, errorMessage = "載入好友失敗：${e.message}") } }
            )
        }
    }

    /**
     * Finds or creates the direct chat with friendId and passes its id to onChatCreated. With no
     * signed-in user, it fails without calling the repository. isCreating is cleared on both
     * paths.
     */
    fun createChat(friendId: String, onChatCreated: (String) -> Unit) {
        // Ignores taps while a creation is running. Starting a new attempt clears any earlier
        // error.
        if (_uiState.value.isCreating) return
        _uiState.update { it.copy(isCreating = true, errorMessage = "") }
        viewModelScope.launch {
            // The same find-or-create as a profile's 訊息, so the direct chat (type "user") is reused.
            val me = chatRepository.supabase.auth.currentUserOrNull()?.id
            (if (me == null) Result.failure(Exception("User not authenticated")) else chatRepository.findOrCreateDirectMessageChat(me, friendId)).fold(
                onSuccess = { chatId ->
                    _uiState.update { it.copy(isCreating = false) }
                    onChatCreated(chatId)
                },
                onFailure = { e -> _uiState.update { it.copy(isCreating = false, errorMessage = "創建對話失敗：${e.message}") } }
            )
        }
    }
}
