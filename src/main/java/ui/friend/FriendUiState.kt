/*
 * Holds an immutable snapshot of the friend screen's state, and callers derive new states with
 * copy, as the accept-request flow does for friendRequests and errorMessage.
 */
package ui.friend

import com.zalrivel.zalrivel.domain.model.Friend
import com.zalrivel.zalrivel.domain.model.FriendListTab
import com.zalrivel.zalrivel.domain.model.FriendRequest
import com.zalrivel.zalrivel.domain.model.FriendRequestFilter
import com.zalrivel.zalrivel.domain.model.FriendRequestType
import com.zalrivel.zalrivel.domain.model.UserSearchResult

/**
 * Every field has a default, so FriendUiState() starts on the FRIENDS tab with the ALL filter,
 * empty lists and nothing loading.
 */
data class FriendUiState(
    val friends: List<Friend> = emptyList(),
    val friendRequests: List<FriendRequest> = emptyList(),
    val searchResults: List<UserSearchResult> = emptyList(),
    val blockedUsers: List<UserSearchResult> = emptyList(),
    val selectedTab: FriendListTab = FriendListTab.FRIENDS,
    val requestFilter: FriendRequestFilter = FriendRequestFilter.ALL,
    val searchQuery: String? = null,
    val isLoadingFriends: Boolean = false,
    val isLoadingRequests: Boolean = false,
    val isSearching: Boolean = false,
    val errorMessage: String = "",
    val hasLoadedInitialData: Boolean = false
) {
    /**
     * Counts only RECEIVED entries, so sent requests in the same list are ignored; an empty list
     * gives 0.
     */
    fun countReceivedRequests(): Int =
        friendRequests.count { it.requestType == FriendRequestType.RECEIVED }
}
