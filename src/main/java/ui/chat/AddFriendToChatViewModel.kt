/*
 * View model of AddFriendToChatScreen: LoadSelectableFriendsJob loads the friends who are not yet
 * members of the chat, AddMembersAction adds the chosen ones.
 */
package ui.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.repository.ChatRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AddFriendToChatViewModel : ViewModel() {
    internal val repository = ChatRepository()
    internal val _uiState = MutableStateFlow(AddFriendToChatUiState(emptyList(), false, null))
    val uiState: MutableStateFlow<AddFriendToChatUiState> get() = _uiState

    fun loadSelectableFriends(chatId: String) {
        viewModelScope.launch { with(LoadSelectableFriendsJob(this@AddFriendToChatViewModel, chatId)) { run() } }
    }

    fun addMembers(memberIds: List<String>, chatId: String, onMembersAdded: (Boolean) -> Unit) {
        viewModelScope.launch { AddMembersAction(this@AddFriendToChatViewModel, memberIds, chatId, onMembersAdded) }
    }
}
