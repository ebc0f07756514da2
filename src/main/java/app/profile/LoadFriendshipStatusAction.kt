/*
 * Refreshes the friendship status for the given user and writes it to the UI state. If that user
 * is now a friend and the loaded profile is not public, it marks three sections as loading and
 * starts their loaders.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.domain.model.FriendshipStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Reloads the friendship status for [userId] without the cache; when a private profile
 * turns out to be a friend, starts loading the sections that were hidden before.
 */
class LoadFriendshipStatusAction(
    private val owner: OtherProfileViewModel,
    private val userId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cached entry is dropped first, so getFriendshipStatus must fetch a fresh status.
        owner.friendshipStatusCache.remove(userId)
        val friendshipStatus = owner.getFriendshipStatus(userId)
        owner._uiState.update { it.copy(friendshipStatus = friendshipStatus) }
        if (friendshipStatus == FriendshipStatus.FRIENDS) {
            val uiState = owner._uiState
            // A profile that has not loaded yet counts as private, so a null profile with FRIENDS
            // status still starts the loaders.
            val isPublic = uiState.value.userProfile?.isPublic ?: false
            if (!isPublic) {
                // The flags are set before the launches, so the sections show as loading while the
                // loaders run.
                uiState.update {
                    it.copy(isLoadingActivityStats = true, isLoadingCalendarStats = true, isLoadingGroups = true)
                }
                val profileUserId = owner.currentUserId
                if (profileUserId != null) {
                    // These run in viewModelScope, not the passed scope, so the three loaders run
                    // concurrently and outlive this action. They use owner.currentUserId, not the userId
                    // argument.
                    owner.viewModelScope.launch { owner.loadActivityStats(profileUserId) }
                    owner.viewModelScope.launch { owner.loadCalendarStats(profileUserId) }
                    owner.viewModelScope.launch { owner.loadFollowedGroups(profileUserId) }
                }
            }
        }
    }
}
