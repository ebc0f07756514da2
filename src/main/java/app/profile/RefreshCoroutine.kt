/*
 * Reloads the loaded profile's own posts into the journal view model's UI state, with the same
 * flag, fetch and reset steps as the stats loaders; an error is kept in userFeedsErrorMessage.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope

internal class RefreshCoroutine(
    private val viewModel: JournalTabViewModel
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val userId = viewModel.uiState.value.userProfile?.id ?: return
        viewModel.uiState.value = viewModel.uiState.value.copy(isLoadingUserFeeds = true, userFeedsErrorMessage = null)
        try {
            val feeds = viewModel.profileRepository.getUserFeeds(userId)
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoadingUserFeeds = false, userFeeds = feeds)
        } catch (e: kotlin.Exception) {
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoadingUserFeeds = false, userFeedsErrorMessage = e.message)
        }
    }
}
