/*
 * Optimistically drops a sent friend request from the view model's state, then asks the repository
 * to cancel it. If that call fails, it appends the request back and sets an error message.
 */
package ui.friend

import android.util.Log
import com.zalrivel.zalrivel.domain.model.FriendRequest
import kotlinx.coroutines.flow.update

/**
 * 取消發送的邀請。
 */
internal suspend fun cancelFriendRequestCoroutine(
    viewModel: FriendViewModel,
    request: FriendRequest
) {
    // 樂觀更新
    viewModel._uiState.update { currentState ->
        val newRequests = currentState.friendRequests.filter { it.id != request.id }
        currentState.copy(friendRequests = newRequests)
    }
    
    // 向後端發送取消請求
    val result = viewModel.repository.cancelFriendRequest(request)
    
    // On failure the request is re-added at the end of the list, not at its old position.
    result.onFailure { e ->
        Log.e(FriendViewModel.TAG, "Failed to cancel friend request", e)
        // 回滾：將移除的邀請加回
        viewModel._uiState.update { currentState ->
            val newRequests = currentState.friendRequests + request
            currentState.copy(
                friendRequests = newRequests,
                errorMessage = "取消邀請失敗"
            )
        }
    }
}
