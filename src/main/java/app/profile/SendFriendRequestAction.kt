/*
 * Sends a friend request to the current profile user. It follows the same loading-flag and
 * result-message steps as the other friend actions, so at most one result message is shown at a
 * time.
 */
package app.profile

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Sends a friend request to the viewed user and reports the result in the UI state.
 */
class SendFriendRequestAction(
    private val owner: OtherProfileViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner._uiState.update { it.copy(isLoadingFriendAction = true) }
        try {
            val userId = owner.userId ?: run {
                owner._uiState.update { it.copy(isLoadingFriendAction = false) }
                return
            }
            owner.friendRepository.sendFriendRequest(userId)
            owner._uiState.update {
                it.copy(isLoadingFriendAction = false, errorMessage = null, actionResultMessage = "好友邀請已發送", isActionError = false)
            }
            // On success, onLoaded reloads the profile so the friendship status reflects the
            // pending request.
            owner.onLoaded(userId)
        } catch (e: Exception) {
            // Exceptions from both the repository call and the reload land here. The exception
            // message is appended to the failure text, and isActionError set to true lets the UI
            // tell this message apart from a success.
            Log.e(owner.logTag, "Error sending friend request", e)
            owner._uiState.update {
                it.copy(isLoadingFriendAction = false, errorMessage = null, actionResultMessage = "發送好友邀請失敗: ${e.message}", isActionError = true)
            }
        }
    }
}
