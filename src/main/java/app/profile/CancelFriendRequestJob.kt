/*
 * Withdraws the friend request the current user sent to the profile being viewed.
 * isFriendActionLoading is raised before the repository call and cleared in both outcomes.
 * errorMessage then holds either a success notice, with errorIsRealError false, or the failure
 * text plus the exception message. Success triggers a profile reload.
 */
package app.profile

import android.util.Log
import kotlinx.coroutines.flow.update

suspend fun cancelFriendRequestJob(viewModel: OtherProfileViewModel) {
    val state = viewModel.mutableUiState
    state.update { it.copy(isFriendActionLoading = true) }
    val userId = viewModel.currentUserId ?: run {
        state.update { it.copy(isFriendActionLoading = false) }
        return
    }
    try {
        val friendRepository = viewModel.friendRepository
        friendRepository.cancelSentFriendRequest(userId)
        state.update {
            it.copy(
                isFriendActionLoading = false,
                errorMessage = "已取消好友邀請",
                errorIsRealError = false
            )
        }
        viewModel.loadProfile(userId)
    } catch (e: Exception) {
        Log.e(viewModel.logTag, "Error canceling friend request", e)
        state.update {
            it.copy(
                isFriendActionLoading = false,
                errorMessage = "取消好友邀請失敗: " + e.message,
                errorIsRealError = true
            )
        }
    }
    return Unit
}
