/*
 * Blocks the user whose profile OtherProfileViewModel shows, with the friend action marked as
 * loading meanwhile. The outcome goes into errorMessage, and errorIsRealError tells a success
 * notice from a failure that carries the exception text. After a successful block the profile is
 * reloaded so the screen reflects it.
 */
package app.profile

import android.util.Log
import kotlinx.coroutines.flow.update

suspend fun blockUserJob(viewModel: OtherProfileViewModel) {
    val state = viewModel.mutableUiState
    state.update { it.copy(isFriendActionLoading = true) }
    val userId = viewModel.currentUserId ?: run {
        state.update { it.copy(isFriendActionLoading = false) }
        return
    }
    try {
        val friendRepository = viewModel.friendRepository
        friendRepository.blockUser(userId)
        state.update {
            it.copy(
                isFriendActionLoading = false,
                errorMessage = "已封鎖用戶",
                errorIsRealError = false
            )
        }
        viewModel.loadProfile(userId)
    } catch (e: Exception) {
        Log.e(viewModel.logTag, "Error blocking user", e)
        state.update {
            it.copy(
                isFriendActionLoading = false,
                errorMessage = "封鎖用戶失敗: " + e.message,
                errorIsRealError = true
            )
        }
    }
    return Unit
}
