/*
 * Loads another user's profile and friendship status into the view model's UI state, then decides
 * visibility and starts the follow-up loaders.
 */
package app.profile

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.repository.UserCardStatsFetcher
import com.zalrivel.zalrivel.domain.model.FriendshipStatus
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun loadProfile(viewModel: OtherProfileViewModel, uid: String) {
    viewModel._uiState.update { state ->
        state.copy(isLoadingProfile = true, errorMessage = "")
    }
    try {
        val profile = viewModel.profileRepository.fetchUserProfile(uid)
        // A missing profile ends the load with a not-found error and starts no follow-up loads.
        if (profile == null) {
            viewModel._uiState.update { state ->
                state.copy(isLoadingProfile = false, errorMessage = "用戶不存在", showActionResult = false)
            }
            return
        }
        // Drop any cached friendship status for this user before fetching it
        viewModel.friendshipStatusCache.remove(uid)
        val status = viewModel.getFriendshipStatus(uid)
        // The result is true when the profile flag is exactly true or the users are friends; a
        // null flag with any other status gives false.
        val isPublic = profile.isPublic == true || status == FriendshipStatus.FRIENDS
        viewModel._uiState.update { state ->
            state.copy(
                userProfile = profile,
                friendshipStatus = status,
                isLoadingProfile = false,
                canViewProfile = isPublic,
                canViewMusic = isPublic,
                canViewGroups = isPublic
            )
        }
        // Each loader runs in its own coroutine in viewModelScope, so they run in parallel and are
        // not awaited here; followed groups load whatever the visibility.
        if (isPublic) {
            viewModel.viewModelScope.launch { viewModel.loadActivityStats(uid) }
            viewModel.viewModelScope.launch { viewModel.loadCalendarStats(uid) }
            viewModel.viewModelScope.launch { viewModel.loadFollowedGroups(uid) }
            viewModel.viewModelScope.launch { loadFeeds(viewModel, uid) }
            viewModel.viewModelScope.launch { loadCollections(viewModel, uid) }
            viewModel.viewModelScope.launch { viewModel.loadUserActivities(uid) }
            viewModel.viewModelScope.launch {
                viewModel._uiState.update { it.copy(isLoadingCardStats = true) }
                val cardStats = UserCardStatsFetcher(uid, viewModel.profileRepository).fetch()
                viewModel._uiState.update { it.copy(userCardStats = cardStats, isLoadingCardStats = false) }
            }
        } else {
            viewModel.viewModelScope.launch { viewModel.loadFollowedGroups(uid) }
        }
    } catch (e: Exception) {
        Log.e(viewModel.logTag, "Error loading user profile", e)
        viewModel._uiState.update { state ->
            state.copy(isLoadingProfile = false, errorMessage = "Failed to load profile: " + e.message, showActionResult = false)
        }
    }
}
