/*
 * Loads a user's activity statistics into the journal view model's UI state as a suspend function
 * taking a CoroutineScope. It raises a loading flag before the repository call and clears it
 * however the call ends.
 */
package app.profile

import android.util.Log
import kotlinx.coroutines.CoroutineScope

internal class LoadUserActivityStats(
    private val viewModel: JournalTabViewModel,
    private val userId: String
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        Log.d(
            "ProfileViewModel",
            "Loading activity stats for user: $userId"
        )
        // Each copy reads the current value first, so other fields in uiState keep whatever they
        // hold at that moment.
        viewModel.uiState.value =
            viewModel.uiState.value.copy(
                isLoadingActivityStats = true
            )
        // On any Exception the previous userActivityStats stay in place and only the loading flag
        // is reset.
        try {
            val stats =
                viewModel.profileRepository.getUserActivityStats(
                    userId
                )
            viewModel.uiState.value =
                viewModel.uiState.value.copy(
                    isLoadingActivityStats = false,
                    userActivityStats = stats
                )
        } catch (e: kotlin.Exception) {
            // Error loading stats
            viewModel.uiState.value =
                viewModel.uiState.value.copy(
                    isLoadingActivityStats = false
                )
        }
    }
}
