/*
 * Builds a page of topic threads in two stages. It calls the get_recent_topics_with_group_filter
 * RPC with the limit, offset and optional group ids. Then, for each returned topic, it loads up to
 * 10 child feeds through fetchFeedsForTopic. A failure on one topic is logged and that topic is
 * skipped, while a failure of the RPC or its decoding returns an empty list.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log

import com.zalrivel.zalrivel.domain.model.TopicThread

import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc

suspend fun FeedRepository.fetchTopicThreadsBlock(
    limit: Int,
    offset: Int,
    groupIds: List<String>? = null
): List<TopicThread> {
    val threads = mutableListOf<TopicThread>()

    try {
        Log.d("FeedRepository", "Fetching topic threads - limit: $limit, offset: $offset, groupIds: $groupIds")

        // Pass group_ids to filter topic threads by visibility; an empty list is sent as null
        val params = TopicThreadsParams(
            topicsLimit = limit,
            topicsOffset = offset,
            groupIds = groupIds?.ifEmpty { null }
        )
        val topicsResult = supabase.postgrest.rpc(
            function = "get_recent_topics_with_group_filter",
            parameters = params
        )

        val recentTopics = topicsResult.decodeList<RecentTopicResult>()
        Log.d("FeedRepository", "Got ${recentTopics.size} topics from RPC")

        // For each topic, get the child feeds, respecting group_ids filter
        recentTopics.forEach { recentTopic ->
            try {
                val childFeeds = fetchFeedsForTopic(
                    topic = recentTopic.topic,
                    limit = 10, // Up to 10 replies per topic
                    offset = 0,
                    groupIds = groupIds  // Filter by group visibility
                )

                // Topics whose feeds come back empty are dropped, so limit 20 with 3 empty topics
                // yields 17 threads.
                if (childFeeds.isNotEmpty()) {
                    val topicThread = TopicThread(
                        topic = recentTopic.topic,
                        feeds = childFeeds,
                        feedCount = childFeeds.size,
                        lastReplyAt = childFeeds.firstOrNull()?.createdAt
                    )
                    threads.add(topicThread)
                }
            } catch (e: Exception) {
                Log.e("FeedRepository", "Error fetching feeds for topic ${recentTopic.topic}", e)
                // Continue to next topic
            }
        }

        Log.d("FeedRepository", "Successfully built ${threads.size} topic threads")
    } catch (e: Exception) {
        Log.e("FeedRepository", "Error fetching topic threads", e)
        // Threads already built before the failure are discarded.
        return emptyList()
    }

    return threads
}
