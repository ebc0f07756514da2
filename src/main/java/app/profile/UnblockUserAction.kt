/*
 * Unblocks the current profile user. It uses the same loading flag and the same single result
 * message as the friend request and remove actions.
 */
package app.profile

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Unblocks the viewed user and reports the result in the UI state.
 */
class UnblockUserAction(
    private val owner:  OtherProfileViewModel
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner._uiState.update { it.copy(isLoadingFriendAction = true) }
        try {
            val userId = owner.userId ?: run {
                owner._uiState.update { it.copy(isLoadingFriendAction = false) }
                return
            }
            owner.friendRepository.unblockUser(userId)
            owner._uiState.update {
                it.copy(isLoadingFriendAction = false, errorMessage = null, actionResultMessage = "已解除封鎖用戶", isActionError = false)
            }
            // The reload runs only after unblockUser succeeds, so the page re-reads the friendship
            // status and the sections it shows.
            owner.onLoaded(userId)
        } catch (e: Exception) {
            // A failure keeps the earlier profile data and reports the exception message in the
            // result text.
            Log.e(owner.logTag, "Error unblocking user", e)
            owner._uiState.update {
                it.copy(isLoadingFriendAction = false, errorMessage = null, actionResultMessage = "解除封鎖用戶失敗: ${e.message}", isActionError = true)
            }
        }
    }
}
