/*
 * Adds the given member IDs to a chat through the view model's repository and mirrors the progress
 * in its UI state. It sets isLoading and clears any old error, then awaits the repository call. A
 * successful Result clears loading and reports true. A failed Result or a thrown exception clears
 * loading, sets a user-facing message and reports false.
 */
package ui.chat

import android.util.Log
import kotlinx.coroutines.flow.update

/**
 * 加成員到聊天
 */
suspend fun AddMembersAction(
    viewModel: AddFriendToChatViewModel,
    memberIds: List<String>,
    chatId: String,
    onSuccess: (Boolean) -> Unit
) {
    // Clearing error here removes a message left over from an earlier attempt before the new
    // request starts.
    viewModel._uiState.update { it.copy(isLoading = true, error = null) }

    try {
        Log.d("AddFriendToChatViewModel", "Adding ${memberIds.size} members to chat $chatId")

        val result = viewModel.repository.addMembersToChat(
            chatId = chatId,
            userIds = memberIds
        )

        if (result.isSuccess) {
            Log.d(
                "AddFriendToChatViewModel",
                "Successfully added members to chat"
            )
            viewModel._uiState.update { it.copy(isLoading = false, error = null) }
            onSuccess(true)
        } else {
            Log.e("AddFriendToChatViewModel",
                "Failed to add members to chat", result.exceptionOrNull())
            viewModel._uiState.update {
                it.copy(
                    isLoading = false,
                    error = "無法新增成員到聊天"
                )
            }
            onSuccess(false)
        }
    } catch (e: Exception) {
        Log.e("AddFriendToChatViewModel", "Error adding members to chat", e)
        viewModel._uiState.update {
            it.copy(
                isLoading = false,
                error = "新增成員時發生錯誤"
            )
        }
        onSuccess(false)
    }
}
