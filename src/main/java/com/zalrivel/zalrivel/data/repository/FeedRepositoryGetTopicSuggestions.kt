package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.domain.model.TopicSuggestion
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc
import io.github.jan.supabase.postgrest.query.Order

/**
 * Get topic suggestions with usage counts for tag autocomplete.
 * If searchQuery is empty, returns recently active topics.
 *
 * Uses PostgreSQL function get_topic_suggestions for prefix search,
 * falling back to the journal_topic_stats table.
 */
internal suspend fun FeedRepository.getTopicSuggestionsBlock(
    searchQuery: String?,
    limit: Int
): List<TopicSuggestion> {
    // Callers never see an exception from this function; any failure ends up as an empty list.
    return try {
        // Null and "" both take the recent-topics path, but a blank query such as " " is not empty
        // and is sent as a prefix.
        val suggestions = if (searchQuery.isNullOrEmpty()) {
            // Return recently active topics when no search query
            getRecentlyActiveTopics(limit)
        } else {
            // Search topics using RPC function with prefix matching
            try {
                supabase.postgrest.rpc(
                    "get_topic_suggestions",
                    mapOf(
                        "prefix" to searchQuery,
                        "limit_count" to limit
                    )
                ).decodeList<TopicSuggestion>()
            } catch (e: Exception) {
                // Fallback to table query if RPC fails
                supabase.from("journal_topic_stats")
                    .select {
                        filter {
                            // Unlike the prefix search, this matches the text anywhere in the
                            // topic, so "art" also finds "smart". LIKE is case-sensitive.
                            like("topic", "%$searchQuery%")
                        }
                        order("usage_count", Order.DESCENDING)
                        limit(limit.toLong())
                    }
                    .decodeList<TopicSuggestion>()
            }
        }
        Log.d("FeedRepository", "Fetched ${suggestions.size} topic suggestions")
        suggestions
    } catch (e: Exception) {
        // Reached when the recent-topics lookup or the fallback query fails.
        Log.e("FeedRepository", "Error fetching topic suggestions", e)
        emptyList()
    }
}
