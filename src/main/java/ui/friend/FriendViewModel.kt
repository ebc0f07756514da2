/*
 * Holds the friend screen's state in one MutableStateFlow that the action classes read and update
 * directly, and exposes it read-only as uiState. Each load through the repository sets a loading
 * flag, then stores the data or an error message when it completes. sendAction routes most user
 * actions to FriendActionHandler by code and launches reloads for the rest. init starts a first
 * load of friends and then requests, one after the other.
 */
package ui.friend

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.repository.FriendRepository
import com.zalrivel.zalrivel.domain.model.FriendListTab
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FriendViewModel : ViewModel() {
    val repository = FriendRepository()
    /**
     * This is public and mutable because the action classes call update on it directly.
     */
    val _uiState = MutableStateFlow(FriendUiState())
    val uiState: StateFlow<FriendUiState> = _uiState.asStateFlow()

    init {
        _uiState.run {
            if (!value.hasLoadedInitialData) {
                viewModelScope.launch {
                    loadFriends()
                    loadFriendRequests()
                }
            }
        }
    }

    suspend fun loadFriends() {
        _uiState.update { it.copy(isLoadingFriends = true) }
        repository.loadFriends()
            .onSuccess { friends ->
                _uiState.update { it.copy(friends = friends, isLoadingFriends = false, errorMessage = "") }
            }
            .onFailure { error ->
                Log.e(TAG, "Failed to load friends", error)
                _uiState.update { it.copy(isLoadingFriends = false, errorMessage = "載入好友失敗") }
            }
    }

    suspend fun loadFriendRequests() {
        _uiState.update { it.copy(isLoadingRequests = true) }
        repository.loadFriendRequests()
            .onSuccess { requests ->
                _uiState.update { it.copy(friendRequests = requests, isLoadingRequests = false) }
            }
            .onFailure { error ->
                Log.e(TAG, "Failed to load friend requests", error)
                _uiState.update { it.copy(isLoadingRequests = false, errorMessage = "載入好友邀請失敗") }
            }
    }

    /**
     * Runs the two loads one after the other in the caller's coroutine, so it returns only when
     * both have finished.
     */
    suspend fun refresh() {
        loadFriends()
        loadFriendRequests()
    }

    fun selectTab(tab: FriendListTab) {
        _uiState.run {
            update { it.copy(selectedTab = tab) }

            if (tab == FriendListTab.SEARCH) {
                // Staying on SEARCH keeps the current query and its results.
                return@run
            }

            // Leaving the search tab clears the query and its results
            update { it.copy(searchQuery = "", searchResults = emptyList()) }
        }
    }

    /** Reloads friends and requests side by side and marks the first load done. */
    fun syncWithServer() {
        // The two loads run concurrently, and the flag is set right away, before either load
        // finishes.
        viewModelScope.launch { loadFriends() }
        viewModelScope.launch { loadFriendRequests() }
        _uiState.update { it.copy(hasLoadedInitialData = true) }
    }

    fun sendAction(action: FriendAction) {
        when (action) {
            is FriendAction.SelectTab -> FriendActionHandler(this, 0)(action.tab)
            is FriendAction.SetRequestFilter -> FriendActionHandler(this, 1)(action.filter)
            is FriendAction.Unfriend -> FriendActionHandler(this, 2)(action.friend)
            is FriendAction.AcceptRequest -> FriendActionHandler(this, 3)(action.request)
            is FriendAction.RejectRequest -> FriendActionHandler(this, 4)(action.request)
            is FriendAction.CancelRequest -> FriendActionHandler(this, 5)(action.request)
            is FriendAction.SendFriendRequest -> FriendActionHandler(this, 6)(action.userId)
            // LoadMoreFriends reloads the whole friend list, since loadFriends passes no paging
            // arguments to the repository.
            FriendAction.LoadMoreFriends -> viewModelScope.launch { loadFriends() }
            FriendAction.RefreshData -> viewModelScope.launch { refresh() }
        }
    }

    companion object {
        const val TAG = "FriendViewModel"
    }
}
