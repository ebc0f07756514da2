/*
 * Removes the current profile user from the friends list. It raises the shared loading flag, calls
 * the repository, then replaces any earlier result message with success or failure text and clears
 * the flag.
 */
package app.profile

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Removes the viewed user from the friends list and reports the result in the UI state.
 */
class RemoveFriendAction(
    private val owner: OtherProfileViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner._uiState.update { it.copy(isLoadingFriendAction = true) }
        try {
            val userId = owner.userId ?: run {
                owner._uiState.update { it.copy(isLoadingFriendAction = false) }
                return
            }
            owner.friendRepository.removeFriend(userId)
            owner._uiState.update {
                it.copy(isLoadingFriendAction = false, errorMessage = null, actionResultMessage = "已移除好友", isActionError = false)
            }
            // The reload through onLoaded runs only after removeFriend returns without throwing. A
            // failed removal therefore leaves the shown friendship data unchanged.
            owner.onLoaded(userId)
        } catch (e: Exception) {
            Log.e(owner.logTag, "Error removing friend", e)
            owner._uiState.update {
                it.copy(isLoadingFriendAction = false, errorMessage = null, actionResultMessage = "移除好友失敗: ${e.message}", isActionError = true)
            }
        }
    }
}
