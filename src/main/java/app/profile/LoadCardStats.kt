/*
 * Fetches a user's card statistics and records progress in the view model's UI state. The loading
 * flag is raised first, then cleared together with the fetched stats, or cleared alone if any
 * exception is thrown, so a failure ends loading without replacing earlier stats.
 */
package app.profile

import android.util.Log
import com.zalrivel.zalrivel.data.repository.UserCardStatsFetcher
import kotlinx.coroutines.CoroutineScope

/**
 * Loads card statistics for the profile view.
 */
internal class LoadCardStats(
    private val viewModel: ProfileViewModel,
    private val userId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        Log.d("ProfileViewModel", "Starting to load card stats for user: $userId")
        // Every update copies the current state value, so fields set elsewhere survive each write.
        viewModel.uiState.value = viewModel.uiState.value.copy(isLoadingCardStats = true)

        try {
            val stats = UserCardStatsFetcher(userId, viewModel.profileRepository).fetch()
            Log.d("ProfileViewModel", "Successfully loaded card stats: $stats")
            viewModel.uiState.value = viewModel.uiState.value.copy(
                isLoadingCardStats = false,
                userCardStats = stats
            )
            Log.d("ProfileViewModel", "Updated UI state with card stats - stats in state: ${viewModel.uiState.value.userCardStats}")
        } catch (e: Exception) {
            Log.e("ProfileViewModel", "Error loading card stats for user $userId: ${e.message}", e)
            // The catch clears only the loading flag; userCardStats keeps whatever value it held
            // before.
            viewModel.uiState.value = viewModel.uiState.value.copy(
                isLoadingCardStats = false
            )
        }
    }
}
