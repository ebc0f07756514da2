/*
 * Loads a user's calendar statistics into the journal view model's UI state, following the same
 * flag, fetch and reset steps as the activity loader, without logging.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope

internal class LoadUserCalendarStats(
    private val viewModel: JournalTabViewModel,
    private val userId: String
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        // The flag is set before the suspend call, so loading shows while the repository works.
        viewModel.uiState.value =
            viewModel.uiState.value.copy(
                isLoadingCalendarStats = true
            )
        // Any Exception leaves the earlier userCalendarStats untouched and only clears the loading
        // flag.
        try {
            val stats =
                viewModel.profileRepository.getUserCalendarStats(
                    userId
                )
            viewModel.uiState.value =
                viewModel.uiState.value.copy(
                    isLoadingCalendarStats = false,
                    userCalendarStats = stats
                )
        } catch (e: kotlin.Exception) {
            // Error loading stats
            viewModel.uiState.value =
                viewModel.uiState.value.copy(
                    isLoadingCalendarStats = false
                )
        }
    }
}
