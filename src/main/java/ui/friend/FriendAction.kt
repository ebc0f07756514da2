package ui.friend

import com.zalrivel.zalrivel.domain.model.Friend
import com.zalrivel.zalrivel.domain.model.FriendListTab
import com.zalrivel.zalrivel.domain.model.FriendRequest
import com.zalrivel.zalrivel.domain.model.FriendRequestFilter
import java.util.UUID

/** What the friend list screen asks of FriendViewModel.sendAction. */
sealed class FriendAction {
    data class SelectTab(val tab: FriendListTab) : FriendAction()
    data class SetRequestFilter(val filter: FriendRequestFilter) : FriendAction()
    data class Unfriend(val friend: Friend) : FriendAction()
    object LoadMoreFriends : FriendAction()
    object RefreshData : FriendAction()
    data class AcceptRequest(val request: FriendRequest) : FriendAction()
    data class RejectRequest(val request: FriendRequest) : FriendAction()
    data class CancelRequest(val request: FriendRequest) : FriendAction()
    data class SendFriendRequest(val userId: UUID) : FriendAction()
}
