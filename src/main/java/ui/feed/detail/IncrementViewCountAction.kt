/*
 * Asks the feed repository to count one view of the current discussion. Any error is only logged,
 * so a failed count never changes the UI state.
 */
package ui.feed.detail

import android.util.Log

internal class IncrementViewCountAction(private val viewModel: DiscussionActions) {
    suspend operator fun invoke() {
        viewModel.run {
            try {
                feedRepository.incrementViewCount(discussionId)
            } catch (e: Exception) {
                Log.e("DiscussionDetailViewModel", "Error incrementing view count", e)
            }
        }
    }
}
