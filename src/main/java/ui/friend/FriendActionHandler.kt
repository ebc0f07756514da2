/*
 * Carries out one friend-screen action chosen by an integer code, casting the untyped argument to
 * the type that code expects. Tab and filter changes update state at once. The other codes launch
 * coroutines in the view model's scope that call the repository and write results or error
 * messages into the shared state flow. Every branch returns Unit, so each call fits the (Any?) ->
 * Any? function type.
 */
package ui.friend

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.domain.model.Friend
import com.zalrivel.zalrivel.domain.model.FriendListTab
import com.zalrivel.zalrivel.domain.model.FriendRequest
import com.zalrivel.zalrivel.domain.model.FriendRequestFilter
import com.zalrivel.zalrivel.domain.model.FriendshipStatus
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * kind picks the action: 0 tab, 1 filter, 2 remove friend, 3 accept, 4 reject, 5 cancel, any other
 * sends a request to a UUID. arg must match that type, or the cast throws ClassCastException.
 */
class FriendActionHandler(
    private val viewModel: FriendViewModel,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val tab = arg as FriendListTab
            viewModel.selectTab(tab)
            Unit
        }
        1 -> {
            val filter = arg as FriendRequestFilter
            // This only stores the filter; nothing is reloaded.
            viewModel._uiState.update { it.copy(requestFilter = filter) }
            Unit
        }
        2 -> {
            val friend = arg as Friend
            viewModel.viewModelScope.launch {
                // Remove optimistically; put the friend back if the request fails
                viewModel._uiState.update { it.copy(friends = it.friends.filter { f -> f.id != friend.id }) }
                viewModel.repository.removeFriend(friend)
                    .onFailure { error ->
                        Log.e(FriendViewModel.TAG, "Failed to remove friend", error)
                        // On failure the friend is appended to the end of the list, so its
                        // original position is not kept.
                        viewModel._uiState.update { state -> state.copy(friends = state.friends + friend, errorMessage = "移除好友失敗") }
                    }
            }
            Unit
        }
        3 -> {
            val request = arg as FriendRequest
            val senderId = request.senderId
            // acceptFriendRequestBlock supplies the coroutine body from the sender's id alone; the
            // request object itself is not passed on.
            viewModel.viewModelScope.launch(block = acceptFriendRequestBlock(viewModel, senderId))
            Unit
        }
        4 -> {
            val request = arg as FriendRequest
            val senderId = request.senderId
            viewModel.viewModelScope.launch { rejectFriendRequestCoroutine(viewModel, senderId) }
            Unit
        }
        5 -> {
            val request = arg as FriendRequest
            // Unlike accept and reject, cancel passes the whole request rather than only senderId.
            viewModel.viewModelScope.launch { cancelFriendRequestCoroutine(viewModel, request) }
            Unit
        }
        else -> {
            // This branch runs for code 6 from sendAction and for any other unmatched code.
            val uuid = arg as UUID
            viewModel.viewModelScope.launch {
                viewModel.repository.sendFriendRequest(uuid)
                    .onSuccess {
                        // Marks the searched user's row sent and reloads both lists so the sent request shows up.
                        viewModel._uiState.update { s -> s.copy(searchResults = s.searchResults.map { if (it.id == uuid) it.copy(friendshipStatus = FriendshipStatus.PENDING_SENT) else it }) }
                        viewModel.refresh()
                    }
                    .onFailure { error ->
                        Log.e(FriendViewModel.TAG, "Failed to send friend request", error)
                        viewModel._uiState.update { it.copy(errorMessage = "發送好友邀請失敗") }
                    }
            }
            Unit
        }
    }
}
