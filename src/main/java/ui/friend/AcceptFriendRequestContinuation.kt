/*
 * Builds the coroutine body that accepts a received friend request optimistically: the matching
 * entry leaves the FriendViewModel's UI state first, then the repository call runs. On success a
 * server sync is launched; on failure the entry is restored and an error message set.
 */
package ui.friend

import android.util.Log
import com.zalrivel.zalrivel.domain.model.FriendRequestType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.UUID

internal fun acceptFriendRequestBlock(
    viewModel: FriendViewModel,
    requestId: UUID,
): suspend CoroutineScope.() -> Unit = {
    val state = viewModel._uiState
    // The received request from this sender, if it is still listed
    val receivedRequest = state.value.friendRequests.firstOrNull {
        it.requestType == FriendRequestType.RECEIVED && it.senderId == requestId
    }
    if (receivedRequest != null) {
        // Remove it from the list before the server answers
        state.update { currentState ->
            currentState.copy(friendRequests = currentState.friendRequests.filter { it.id != receivedRequest.id })
        }
    }
    val result = viewModel.repository.acceptFriendRequest(requestId)
    val exception = result.exceptionOrNull()
    if (exception == null) {
        // Success leaves the state alone here, because the sync runs as a child coroutine in the
        // same scope and reloads it.
        launch(block = syncWithServerBlock(viewModel))
    } else {
        Log.e(FriendViewModel.TAG, "Failed to accept friend request", exception)
        // The restored entry is appended with +, so it may end up in a different position than
        // before.
        if (receivedRequest != null) {
            // Put the request back and report the failure
            state.update { currentState ->
                currentState.copy(
                    friendRequests = currentState.friendRequests + receivedRequest,
                    errorMessage = "接受邀請失敗"
                )
            }
        } else {
            // No entry was removed locally, so only the error message is set.
            state.update { currentState ->
                currentState.copy(errorMessage = "接受邀請失敗")
            }
        }
    }
}
