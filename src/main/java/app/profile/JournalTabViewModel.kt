/*
 * Holds the journal tab's profile screen state in one MutableStateFlow and starts loading the
 * profile as soon as the view model is created. Work runs in viewModelScope through coroutine
 * objects that are given this view model, and package helpers such as saveTrackCoroutine write
 * uiState directly. The UI sees only the read-only uiStateFlow. updateProfile is the one
 * suspending entry point and reports failure by throwing.
 */
package app.profile

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.repository.ProfileRepository
import com.zalrivel.zalrivel.domain.model.UserActivityStats
import com.zalrivel.zalrivel.domain.model.UserCalendarStats
import com.zalrivel.zalrivel.domain.model.UserProfile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.zalrivel.zalrivel.data.repository.updateUserProfile as updateUserProfileOrNull

typealias ProfileViewModel = JournalTabViewModel

class JournalTabViewModel : ViewModel() {
    /**
     * Assigned in init before the first launch; saveTrackCoroutine reaches it through this view
     * model.
     */
    internal val profileRepository: ProfileRepository
    /**
     * Internal and mutable so package functions can replace the state; it starts with no profile,
     * empty collections and the journal tab selected.
     */
    internal val uiState: MutableStateFlow<ProfileUiState> = MutableStateFlow(
        ProfileUiState(
            userProfile = null,
            isLoading = false,
            isLoadingActivityStats = false,
            isLoadingCalendarStats = false,
            isLoadingCardStats = false,
            isLoadingUserFeeds = false,
            isLoadingUserActivities = false,
            isLoadingUserCollections = false,
            userFeedsErrorMessage = null,
            userActivitiesErrorMessage = null,
            userCollectionsErrorMessage = null,
            userActivityStats = UserActivityStats(),
            userCalendarStats = UserCalendarStats(),
            userCardStats = null,
            userFeeds = emptyList(),
            userActivities = emptyList(),
            userCollectionAlbums = emptyList(),
            activityBadges = emptyMap(),
            selectedTab = ProfileTab.Gallery
        )
    )
    val uiStateFlow: StateFlow<ProfileUiState> = uiState.asStateFlow()

    init {
        val profileRepository = ProfileRepository()
        this.profileRepository = profileRepository
        val vmScope = viewModelScope
        vmScope.launch(block = LoadProfileCoroutine(this))
    }

    fun load() {
        viewModelScope.launch(block = LoadProfileCoroutine(this))
    }

    fun refresh() {
        val scope = viewModelScope
        scope.launch(block = RefreshCoroutine(this))
        return
    }

    /**
     * Shows the new profile at once with isLoading set, then keeps the copy the server returns; on
     * any failure the previous profile comes back and the exception reaches the caller.
     */
    suspend fun updateProfile(profile: UserProfile) {
        val oldProfile = uiState.value.userProfile
        try {
            uiState.value = uiState.value.copy(
                userProfile = profile,
                isLoading = true
            )
            val repository = profileRepository
            val updatedProfile = repository.updateUserProfileOrNull(profile)
            // A null reply counts as failure: the rollback here is repeated by the catch block,
            // which then rethrows this exception.
            if (updatedProfile == null) {
                uiState.value = uiState.value.copy(
                    userProfile = oldProfile,
                    isLoading = false
                )
                throw Exception("Profile update failed on server")
            }
            uiState.value = uiState.value.copy(
                userProfile = updatedProfile,
                isLoading = false
            )
        } catch (e: Exception) {
            // Roll back the optimistic update before passing the error on
            uiState.value = uiState.value.copy(
                userProfile = oldProfile,
                isLoading = false
            )
            throw e
        }
    }

    /**
     * Starts three independent loads that run concurrently; each finishes on its own and none
     * waits for the others.
     */
    fun loadUserStats(userId: String) {
        Log.d(logTag, "loadUserStats called with userId: " + userId)
        val scope = viewModelScope
        scope.launch(block = LoadUserActivityStats(this, userId))
        val scope2 = viewModelScope
        scope2.launch(block = LoadUserCalendarStats(this, userId))
        val scope3 = viewModelScope
        scope3.launch(block = LoadCardStats(this, userId))
        return
    }

    /** Shows [tab]; the collections and activities tabs load their list each time they are shown. */
    fun selectTab(tab: ProfileTab) {
        uiState.value = uiState.value.copy(selectedTab = tab)
        val userId = uiState.value.userProfile?.id ?: return
        when (tab) {
            ProfileTab.Library -> viewModelScope.launch {
                uiState.value = uiState.value.copy(isLoadingUserCollections = true)
                val albums = profileRepository.getUserCollections(userId)
                uiState.value = uiState.value.copy(isLoadingUserCollections = false, userCollectionAlbums = albums)
            }
            ProfileTab.Events -> viewModelScope.launch {
                uiState.value = uiState.value.copy(isLoadingUserActivities = true)
                val activities = profileRepository.getUserActivities(userId)
                uiState.value = uiState.value.copy(isLoadingUserActivities = false, userActivities = activities)
            }
            else -> {}
        }
    }

    companion object {
        private const val logTag = "ProfileViewModel"
    }
}
