/*
 * Asks the feed repository to record one more view; any failure is only logged.
 */
package ui.feed.detail

import android.util.Log

internal class IncrementViewCountJob(private val viewModel: JournalDetailViewModel) {
    suspend fun invoke() {
        try {
            val feed = viewModel.uiState.value.currentFeed
            // Uses the loaded feed's id, or the view model's fallbackFeedId when no feed is loaded
            // yet.
            val targetId = feed?.id ?: viewModel.feedId
            viewModel.feedRepository.incrementViewCount(targetId)
        } catch (e: Exception) {
            Log.e("JournalDetailViewModel", "Error incrementing view count", e)
        }
    }
}
