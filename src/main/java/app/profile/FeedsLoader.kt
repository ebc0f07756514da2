/*
 * Fetches a user's feed posts into the view model's UI state, raising the loading flag only on
 * first load.
 */
package app.profile

import android.util.Log
import kotlinx.coroutines.flow.update

suspend fun loadFeeds(viewModel: OtherProfileViewModel, uid: String) {
    if (viewModel._uiState.value.userFeeds.isEmpty()) {
        viewModel._uiState.update { it.copy(isLoadingUserFeeds = true, userFeedsErrorMessage = "") }
    }
    try {
        val feeds = viewModel.profileRepository.getUserFeeds(uid)
        viewModel._uiState.update { state ->
            state.copy(userFeeds = feeds, isLoadingUserFeeds = false)
        }
    } catch (e: Exception) {
        Log.e(viewModel.logTag, "Error loading user feeds", e)
        viewModel._uiState.update { state ->
            state.copy(isLoadingUserFeeds = false, userFeedsErrorMessage = "Failed to load posts: " + e.message)
        }
    }
}
