/*
 * Accepts the friend request from the user whose profile OtherProfileViewModel shows. The loading
 * flag is raised first; errorMessage then carries a notice either way, with errorIsRealError false
 * on success and true on failure, where the exception text is appended. Success reloads the
 * profile so the shown friendship status is current.
 */
package app.profile

import android.util.Log
import kotlinx.coroutines.flow.update

suspend fun acceptFriendRequestJob(viewModel: OtherProfileViewModel) {
    val state = viewModel.mutableUiState
    state.update { it.copy(isFriendActionLoading = true) }
    val userId = viewModel.currentUserId ?: run {
        state.update { it.copy(isFriendActionLoading = false) }
        return
    }
    try {
        val friendRepository = viewModel.friendRepository
        friendRepository.acceptFriendRequest(userId)
        state.update {
            it.copy(
                isFriendActionLoading = false,
                errorMessage = "已接受好友邀請",
                errorIsRealError = false
            )
        }
        viewModel.loadProfile(userId)
    } catch (e: Exception) {
        Log.e(viewModel.logTag, "Error accepting friend request", e)
        state.update {
            it.copy(
                isFriendActionLoading = false,
                errorMessage = "接受好友邀請失敗: " + e.message,
                errorIsRealError = true
            )
        }
    }
    return Unit
}
