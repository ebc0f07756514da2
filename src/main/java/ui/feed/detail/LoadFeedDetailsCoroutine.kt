/*
 * Loads the feed for actions.feedId, publishes it to the UI state, starts comment loading and then
 * records whether the feed is liked. A null feed leaves state untouched, and any exception is only
 * logged, so a failure in the like check keeps the feed already shown.
 */
package ui.feed.detail

import android.util.Log
import kotlinx.coroutines.flow.update

internal class LoadFeedDetailsCoroutine(
    private val actions: DiscussionActions,
) {
    suspend fun run() {
        try {
            val feed = actions.feedRepository.getFeedById(actions.feedId)
            if (feed != null) {
                actions._uiState.update {
                    it.copy(currentFeed = feed)
                }
                actions.loadComments()
                
                val isLiked = actions.feedRepository.isFeedLiked(actions.feedId)
                actions._uiState.update {
                    it.copy(isFeedLiked = isLiked)
                }
            }
        } catch (e: Exception) {
            Log.e("DiscussionDetailViewModel", "Error loading feed details", e)
        }
    }
}
