/*
 * Calls the database function fetch_feeds_by_topic_with_group_filter for one page of a topic's
 * feeds and maps each returned row to a Feed, giving an empty list on any exception.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.domain.model.DatabaseFeedResponse
import com.zalrivel.zalrivel.domain.model.Feed
import com.zalrivel.zalrivel.domain.model.toFeed
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc

suspend fun FeedRepository.fetchFeedsForTopicBlock(
    topic: String,
    groupIds: List<String>?,
    limit: Int,
    offset: Int,
): List<Feed> = try {
    Log.d("FeedRepository", "Fetching feeds for topic: $topic, groupIds: $groupIds")

    // The parameters are passed in the order topic, limit, offset, groups. An empty groupIds list
    // becomes null, so emptyList() and null reach the function identically.
    val response = supabase.postgrest.rpc(
        "fetch_feeds_by_topic_with_group_filter",
        parameters = FeedRepository.FetchFeedsByTopicParams(
            topic,
            limit,
            offset,
            groupIds?.takeIf { it.isNotEmpty() }
        )
    ).decodeList<DatabaseFeedResponse>()

    val feeds = response.map { it.toFeed() }
    Log.d("FeedRepository", "Found ${feeds.size} feeds for topic: $topic")
    feeds
} catch (e: Exception) {
    Log.e("FeedRepository", "Error fetching feeds for topic: $topic", e)
    emptyList()
}
