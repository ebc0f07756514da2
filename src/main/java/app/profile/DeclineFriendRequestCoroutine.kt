/*
 * Declines the pending friend request shown on this profile. It sets the friend action to loading,
 * sends pendingRequestId to the repository, then writes a success or error message into _uiState.
 * Only on success does it pass the id to afterDecline.
 */
package app.profile

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun OtherProfileViewModel.declineFriendRequest() {
    viewModelScope.launch {
        _uiState.update {
            it.copy(isFriendActionLoading = true)
        }

        try {
            // 取得待處理的 requestId
            val requestId = pendingRequestId ?: run {
                _uiState.update { it.copy(isFriendActionLoading = false) }
                return@launch
            }

            // 呼叫 API 拒絕好友邀請
            friendRepository.declineFriendRequest(requestId)
            _uiState.update {
                it.copy(
                    isFriendActionLoading = false,
                    friendActionMessage = "已拒絕好友邀請",
                    isFriendActionError = false
                )
            }
            // This runs inside the try after the success state is set. If afterDecline throws, the
            // catch replaces the success message with the failure message.
            afterDecline(requestId)
        } catch (e: Exception) {
            Log.e(TAG, "Error declining friend request", e)
            _uiState.update {
                it.copy(
                    isFriendActionLoading = false,
                    friendActionMessage = "拒絕好友邀請失敗: ${e.message}",
                    isFriendActionError = true
                )
            }
        }
    }
}
