package ui.friend

import com.zalrivel.zalrivel.domain.model.FriendListTab
import com.zalrivel.zalrivel.domain.model.FriendRequest
import com.zalrivel.zalrivel.domain.model.FriendRequestFilter
import com.zalrivel.zalrivel.domain.model.FriendRequestType
import com.zalrivel.zalrivel.domain.model.UserSearchResult

data class FriendUiState(
    val friends: List<UserSearchResult>,
    val friendRequests: List<FriendRequest>,
    val searchResults: List<UserSearchResult>,
    val blockedUsers: List<UserSearchResult>,
    val selectedTab: FriendListTab,
    val requestFilter: FriendRequestFilter,
    val searchQuery: String?,
    val isLoadingFriends: Boolean,
    val isLoadingRequests: Boolean,
    val isSearching: Boolean,
    val errorMessage: String?,
    val hasLoadedInitialData: Boolean
) {
    /**
     * Recounted on every read, and only RECEIVED requests count, so 3 received plus 2 sent gives
     * 3.
     */
    val receivedRequestCount: Int
        get() = friendRequests.count { it.requestType == FriendRequestType.RECEIVED }
}
