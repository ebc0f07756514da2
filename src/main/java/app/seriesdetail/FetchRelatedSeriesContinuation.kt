/*
 * Fetches up to six related series at most once. It skips when a fetch is running or results
 * already exist, sets the loading flag, and on failure clears the flag and leaves recommendations
 * empty.
 */
package app.seriesdetail

import kotlinx.coroutines.flow.update

internal suspend fun fetchRelatedSeriesContinuation(viewModel: DiscussionThreadViewModel) {
    val current = viewModel.state.value
    if (current.isLoadingRecommendations || current.recommendedSeries.isNotEmpty()) return

    viewModel.state.update { it.copy(isLoadingRecommendations = true) }
    try {
        val related = viewModel.repository.fetchRelatedSeries(viewModel.seriesId, 6)
        viewModel.state.update { it.copy(recommendedSeries = related, isLoadingRecommendations = false) }
    } catch (e: Exception) {
        viewModel.state.update { it.copy(isLoadingRecommendations = false) }
    }
}
