/*
 * Optimistically removes the request received from a sender and asks the repository to reject it.
 * On failure it restores the request and sets an error message; on success it refreshes.
 */
package ui.friend

import android.util.Log
import com.zalrivel.zalrivel.domain.model.FriendRequestType
import kotlinx.coroutines.flow.update
import java.util.UUID

/**
 * 拒絕邀請。
 */
internal suspend fun rejectFriendRequestCoroutine(viewModel: FriendViewModel, senderId: UUID) {
    // 1. 先在本地找到對應的邀請物件
    val state = viewModel._uiState
    val currentRequests = state.value.friendRequests
    // Only a RECEIVED request from that sender matches. If none is found, the backend call still
    // runs, with no local removal.
    val request = currentRequests.firstOrNull { it.requestType == FriendRequestType.RECEIVED && it.senderId == senderId }
    
    // 更新狀態：樂觀移除請求
    if (request != null) {
        state.update { currentState ->
            val newRequests = currentState.friendRequests.filter { it.id != request.id }
            currentState.copy(friendRequests = newRequests)
        }
    }

    // 2. 向後端發送拒絕請求
    val result = viewModel.repository.rejectFriendRequest(senderId)
    
    result.onFailure { e ->
        Log.e(FriendViewModel.TAG, "Failed to reject friend request", e)
        // 失敗時回滾：將移除的請求加回
        if (request != null) {
            // The restored request is appended at the end of the list rather than at its earlier
            // position.
            state.update { currentState ->
                val newRequests = currentState.friendRequests + request
                currentState.copy(
                    friendRequests = newRequests,
                    errorMessage = "拒絕邀請失敗"
                )
            }
        } else {
             // Without a local match there is nothing to restore, so only the error message is
             // set.
             state.update { currentState ->
                currentState.copy(errorMessage = "拒絕邀請失敗")
            }
        }
    }.onSuccess {
        // 成功後刷新
        viewModel.refresh()
    }
}
