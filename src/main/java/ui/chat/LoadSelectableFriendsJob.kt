/*
 * Loads the friends that can be added to one chat into the view model's uiState. run marks the
 * state as loading, asks the view model's ChatRepository for the list, then writes back either the
 * list or an error message. Each write is a compareAndSet retry loop, so a concurrent change to
 * the flow is not lost.
 */
package ui.chat

import android.util.Log
import com.zalrivel.zalrivel.data.repository.ChatRepository
import kotlinx.coroutines.CoroutineScope

class LoadSelectableFriendsJob(
    private val viewModel: AddFriendToChatViewModel,
    private val chatId: String,
) {
    suspend fun CoroutineScope.run() {
        val MutableStateFlow = viewModel.uiState
        val chatRepository: ChatRepository = viewModel.repository
        while (true) {
            val value = MutableStateFlow.value
            val state = value
            if (MutableStateFlow.compareAndSet(
                    value,
                    state.copy(isLoading = true, error = null)
                )) {
                break
            }
        }
        try {
            Log.d("AddFriendToChatViewModel", "Loading selectable friends for chat " + chatId)
            val result = chatRepository.getSelectableFriendsForChat(chatId)
            // A failed Result keeps the current fields through copy, clearing only the loading
            // flag and setting the error text.
            if (result.isFailure) {
                Log.e(
                    "AddFriendToChatViewModel",
                    "Failed to load selectable friends",
                    result.exceptionOrNull()
                )
                while (true) {
                    val value = MutableStateFlow.value
                    val state = value
                    if (MutableStateFlow.compareAndSet(
                            value,
                            state.copy(isLoading = false, error = "無法載入好友列表")
                        )) {
                        break
                    }
                }
            } else {
                // A successful Result holding null is treated as an empty list, so 0 friends are
                // reported.
                val orEmpty = result.getOrNull().orEmpty()
                while (true) {
                    val value = MutableStateFlow.value
                    // Replaces the whole state instead of copying it, so any field not passed here
                    // takes the constructor default.
                    if (MutableStateFlow.compareAndSet(
                            value,
                            AddFriendToChatUiState(selectableFriends = orEmpty, isLoading = false, error = null)
                        )) {
                        break
                    }
                }
                Log.d(
                    "AddFriendToChatViewModel",
                    "Successfully loaded " + orEmpty.size + " selectable friends"
                )
            }
        } catch (e: Exception) {
            Log.e("AddFriendToChatViewModel", "Error loading selectable friends", e)
            // Covers exceptions thrown by the repository call itself rather than returned as a
            // failed Result; return ends run once the error state is written.
            while (true) {
                val value = MutableStateFlow.value
                val state = value
                if (MutableStateFlow.compareAndSet(
                        value,
                        state.copy(isLoading = false, error = "載入好友時發生錯誤")
                    )) {
                    return
                }
            }
        }
    }
}
