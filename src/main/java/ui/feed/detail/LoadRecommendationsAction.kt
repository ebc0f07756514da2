/*
 * Loads up to 12 journal feeds, drops the one on screen, and stores the rest as recommendations in
 * the view model's state.
 */
package ui.feed.detail

import kotlinx.coroutines.flow.update

class LoadRecommendationsAction(private val viewModel: JournalDetailViewModel) {
    suspend operator fun invoke() {
        val state = viewModel.uiState
        try {
            state.update { it.copy(isLoadingRecommendations = true) }
            // Before the feed loads, the screen's feedId is the one that gets excluded.
            val currentId = state.value.currentFeed?.id ?: viewModel.feedId
            val recommendations = viewModel.feedRepository.loadFeeds(emptyList(), "journal", 12)
                .filter { it.id != currentId }
            state.update {
                it.copy(
                    recommendedJournals = recommendations,
                    isLoadingRecommendations = false
                )
            }
        } catch (e: Exception) {
            android.util.Log.e("JournalDetailViewModel", "Error loading recommendations", e)
            // On failure the old list stays, and only the loading flag is cleared.
            state.update { it.copy(isLoadingRecommendations = false) }
        }
    }
}
