package app.profile

import android.util.Log

/**
 * Loads card statistics for the profile view.
 */
private class LoadCardStats(
    private val viewModel: ProfileViewModel,
    private val userId: String
) {
    /**
     * Sets the loading flag before fetching and clears it afterwards, on success and on failure.
     */
    suspend operator fun invoke() {
        Log.d("ProfileViewModel", "Starting to load card stats for user: $userId")
        viewModel._uiState.value = viewModel._uiState.value.copy(cardStatsLoading = true)

        try {
            val stats = viewModel.profileRepository.getUserCardStats(userId)
            Log.d("ProfileViewModel", "Successfully loaded card stats: $stats")
            viewModel._uiState.value = viewModel._uiState.value.copy(
                cardStatsLoading = false,
                cardStats = stats
            )
            Log.d("ProfileViewModel", "Updated UI state with card stats - stats in state: ${viewModel._uiState.value.cardStats}")
        } catch (e: Exception) {
            Log.e("ProfileViewModel", "Error loading card stats for user $userId: ${e.message}", e)
            // On failure only the flag is cleared, and cardStats from an earlier load stay in
            // state.
            viewModel._uiState.value = viewModel._uiState.value.copy(
                cardStatsLoading = false
            )
        }
    }
}
