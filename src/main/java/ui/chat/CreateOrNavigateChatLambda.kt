/*
 * Finds or creates a direct-message chat between the signed-in user and userId, and reports
 * progress and outcome only through the view model's _uiState. Each call first sets isLoading and
 * clears errorMessage. It then either stops early with an error (no signed-in user, or userId
 * equal to the current user) or awaits the repository's Result and writes chatId or a failure
 * message. All four outcomes reset isLoading to false.
 */
package ui.chat

import android.util.Log
import io.github.jan.supabase.gotrue.auth

class CreateOrNavigateChatLambda(
    private val viewModel: CreateOrNavigateChatViewModel,
    private val userId: String
) {
    suspend operator fun invoke() {
        // Clearing errorMessage up front removes the message from an earlier attempt while this
        // one runs.
        Log.d("CreateOrNavigateChatViewModel", "Finding or creating chat with user: $userId")
        
        // 設置加載狀態
        viewModel._uiState.value = viewModel._uiState.value.copy(
            isLoading = true,
            errorMessage = ""
        )
        
        // 獲取當前用戶ID
        val currentUser = viewModel.supabaseClient.auth.currentUserOrNull()?.id
        if (currentUser == null) {
            Log.e("CreateOrNavigateChatViewModel", "No current user found")
            // copy keeps the other fields, so a chatId from an earlier successful call stays in
            // state on this path.
            viewModel._uiState.value = viewModel._uiState.value.copy(
                isLoading = false,
                errorMessage = "用戶未登錄"
            )
            return
        }
        
        // 檢查是否嘗試與自己聊天
        if (currentUser == userId) {
            // A chat with oneself is rejected here, before the repository is ever called.
            Log.w("CreateOrNavigateChatViewModel", "Cannot create chat with self")
            viewModel._uiState.value = viewModel._uiState.value.copy(
                isLoading = false,
                errorMessage = "無法與自己創建對話"
            )
            return
        }
        
        // 使用Repository查找或創建聊天
        viewModel.repository.findOrCreateDirectMessageChat(currentUser, userId)
            .fold(
                onSuccess = { chatId ->
                    Log.d("CreateOrNavigateChatViewModel", "Successfully found/created chat: $chatId")
                    viewModel._uiState.value = viewModel._uiState.value.copy(
                        isLoading = false,
                        chatId = chatId,
                        errorMessage = ""
                    )
                },
                onFailure = { error ->
                    Log.e("CreateOrNavigateChatViewModel", "Failed to find/create chat with user: $userId", error)
                    viewModel._uiState.value = viewModel._uiState.value.copy(
                        isLoading = false,
                        errorMessage = "創建對話失敗：${error.message}"
                    )
                }
            )
    }
}
