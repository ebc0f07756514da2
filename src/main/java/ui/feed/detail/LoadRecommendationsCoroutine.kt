/*
 * Loads discussion feeds through loadFeeds and publishes them without the feed being viewed, so
 * the list can be shorter than what was returned, setting isLoadingRecommendations before the call
 * and clearing it afterwards.
 */
package ui.feed.detail

import android.util.Log
import kotlinx.coroutines.flow.update

internal class LoadRecommendationsCoroutine(
    private val actions: DiscussionActions,
) {
    suspend fun run() {
        try {
            actions._uiState.update { it.copy(isLoadingRecommendations = true) }
            val recentFeeds = actions.feedRepository.loadFeeds(emptyList(), "discussion", 3)
            val recommended = recentFeeds.filter { it.id != actions.feedId }
            actions._uiState.update { state ->
                state.copy(
                    recommendedDiscussions = recommended,
                    isLoadingRecommendations = false,
                )
            }
        } catch (e: Exception) {
            Log.e("DiscussionDetailViewModel", "Error loading recommendations", e)
            // The catch must clear the loading flag itself, because the success update that clears
            // it was skipped.
            actions._uiState.update { it.copy(isLoadingRecommendations = false) }
        }
    }
}
