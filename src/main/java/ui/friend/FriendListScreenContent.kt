/*
 * Renders the friend screen as a column: a tab bar, then a search bar or request filter chips
 * depending on the selected tab, then the list for that tab. The state is read once per
 * composition. Friend and request actions go to the view model as FriendAction values. The search
 * text lives only in the caller-owned searchQuery, which this code writes on typing and on
 * clearing. Clicks on friends, requests and search results all go to the same onItemClick.
 */
package ui.friend

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.components.SearchBar
import com.zalrivel.zalrivel.domain.model.FriendListTab
import com.zalrivel.zalrivel.domain.model.FriendRequestType

@Composable
internal fun FriendListScreenContent(
    viewModel: FriendViewModel,
    uiState: State<FriendUiState>,
    searchQuery: MutableState<String>,
    onItemClick: (Any) -> Unit,
    paddingValues: PaddingValues
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Tab Row
        val state = uiState.value
        // The friends badge counts only the friends loaded so far. The requests badge uses
        // countReceivedRequests, so it ignores the selected request filter.
        FriendTabBar(
            selectedTab = state.selectedTab,
            onTabSelected = { viewModel.sendAction(FriendAction.SelectTab(it)) },
            friendCount = state.friends.size,
            requestCount = state.countReceivedRequests()
        )

        // Search bar - only show for Search tab
        if (state.selectedTab == FriendListTab.SEARCH) {
            // Typing only updates searchQuery; no action goes to the view model here, so the
            // results shown are whatever state.searchResults currently holds.
            SearchBar(
                text = searchQuery.value,
                onTextChange = { searchQuery.value = it },
                placeholder = "搜尋用戶名稱或簡介"
            )
        }

        // Filter chips (only for Requests tab)
        if (state.selectedTab == FriendListTab.REQUESTS) {
            RequestFilterChips(
                selectedFilter = state.requestFilter,
                onFilterSelected = { viewModel.sendAction(FriendAction.SetRequestFilter(it)) }
            )
        }

        // Content based on selected tab
        when (state.selectedTab) {
            FriendListTab.FRIENDS -> FriendsListContent(
                friends = state.friends,
                isLoading = state.isLoadingFriends,
                onFriendClick = onItemClick,
                onUnfriend = { viewModel.sendAction(FriendAction.Unfriend(it)) },
                onLoadMore = { viewModel.sendAction(FriendAction.LoadMoreFriends) },
                onRefresh = { viewModel.sendAction(FriendAction.RefreshData) }
            )

            FriendListTab.REQUESTS -> {
                // Filter ordinal 0 keeps every request, 1 only received ones, 2 only sent ones
                val filteredRequests = when (state.requestFilter.ordinal) {
                    0 -> state.friendRequests
                    1 -> state.friendRequests.filter { it.requestType == FriendRequestType.RECEIVED }
                    2 -> state.friendRequests.filter { it.requestType == FriendRequestType.SENT }
                    else -> throw NoWhenBranchMatchedException()
                }
                // The list is already filtered here; selectedFilter is passed along as well,
                // separately from that filtering.
                RequestsListContent(
                    requests = filteredRequests,
                    isLoading = state.isLoadingRequests,
                    selectedFilter = state.requestFilter,
                    onAcceptRequest = { viewModel.sendAction(FriendAction.AcceptRequest(it)) },
                    onRejectRequest = { viewModel.sendAction(FriendAction.RejectRequest(it)) },
                    onCancelRequest = { viewModel.sendAction(FriendAction.CancelRequest(it)) },
                    onProfileClick = onItemClick,
                    onRefresh = { viewModel.sendAction(FriendAction.RefreshData) }
                )
            }

            // Clearing only empties the local query text and sends no action, so
            // state.searchResults is left unchanged.
            FriendListTab.SEARCH -> SearchResultsContent(
                searchResults = state.searchResults,
                isSearching = state.isSearching,
                searchQuery = searchQuery.value,
                onSendRequest = { viewModel.sendAction(FriendAction.SendFriendRequest(it)) },
                onProfileClick = onItemClick,
                onClearSearch = { searchQuery.value = "" }
            )
        }
    }
}
