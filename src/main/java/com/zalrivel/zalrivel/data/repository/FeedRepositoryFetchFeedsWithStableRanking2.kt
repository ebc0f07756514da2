/*
 * Loads one page of feeds through callAdvancedFeedV5Function, choosing the page size from the feed
 * type and passing the repository's shared lastFeedRank as the position to continue from. A call
 * with loadMore false clears that field first, while loadMore true reuses whatever value it
 * already holds. Any exception yields an empty list.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.domain.model.Feed

suspend fun FeedRepository.fetchFeedsWithStableRankingBlock(
    feedType: String?,
    groupIds: Set<String>?,
    loadMore: Boolean,
    searchQuery: String?,
    friendsOnly: Boolean
): List<Feed> {
    Log.d("FeedRepository", "Fetching feeds - type: $feedType, groups: ${groupIds?.size ?: 0}, loadMore: $loadMore, lastRank: $lastFeedRank")

    // This must run before the call below, or a fresh load would start from the rank left by an
    // earlier list.
    if (!loadMore) {
        Log.d("FeedRepository", "Initial load - resetting lastFeedRank to null")
        lastFeedRank = null
    }

    // Different page sizes: discussions 4, journals 18, all feeds 12
    val pageSize = when (feedType) {
        "discussion" -> 4
        "journal" -> 18
        else -> 12
    }
    Log.d("FeedRepository", "Using page size: $pageSize for feed type: ${feedType ?: "all"}")

    return try {
        val result = callAdvancedFeedV5Function(
            feedType,
            groupIds,
            searchQuery,
            pageSize,
            lastFeedRank,
            friendsOnly
        )
        Log.d("FeedRepository", "V5 function returned ${result.size} feeds")
        result
    } catch (e: Exception) {
        Log.e("FeedRepository", "Error fetching feeds", e)
        emptyList()
    }
}
