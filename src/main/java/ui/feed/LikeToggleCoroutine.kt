package ui.feed

import android.util.Log

/**
 * Coroutine: Gọi server để toggle like + rollback nếu thất bại
 */
internal suspend fun FeedLikeStateManager.toggleLikeOnServer(
    feedId: String,
    previousLiked: Boolean,
    previousCount: Int
) {
    try {
        // Keeps the pre-toggle flag and count, with a timestamp, for this feed.
        pendingLikes[feedId] = Triple(previousLiked, previousCount, System.currentTimeMillis())

        val result = feedRepository.toggleLike(feedId)

        if (result) {
            Log.d("FeedLikeStateManager", "Server updated successfully for $feedId")
        } else {
            // A false result rolls back; with no earlier entry the like resets to a default
            // FeedLikeState (not liked, no likes).
            val previous = getLike(feedId)
            if (previous != null) {
                updateLike(feedId) { it.copy(isLiked = previous.first, likeCount = previous.second) }
            } else {
                updateLike(feedId) { FeedLikeState(feedId, 0, false) }
            }

            Log.e("FeedLikeStateManager", "Failed to toggle like, rolling back")
        }

    } catch (e: Exception) {
        Log.e("FeedLikeStateManager", "Error toggling like", e)

        val previous = getLike(feedId)
        if (previous != null) {
            updateLike(feedId) { it.copy(isLiked = previous.first, likeCount = previous.second) }
        } else {
            updateLike(feedId) { FeedLikeState(feedId, 0, false) }
        }
    } finally {
        // Runs on success, failure and exception alike, ending the processing state.
        updateLike(feedId) { it.copy(isProcessing = false) }
        inFlight.remove(feedId)
    }
}
