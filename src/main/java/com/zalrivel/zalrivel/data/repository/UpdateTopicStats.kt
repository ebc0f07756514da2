/*
 * Records one more use of a topic in the journal_topic_stats data through Supabase. It first asks
 * a server-side function to do the increment, and if that call throws, it reads the topic's row
 * and either updates the count or inserts a new row with count 1. Errors are logged or swallowed,
 * so callers are never interrupted by a failed stats update.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.domain.model.TopicStats
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc
import java.time.Instant
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Update topic usage statistics.
 */
internal class UpdateTopicStats(
    private val supabase: SupabaseClient,
    private val topic: String,
) {
    suspend operator fun invoke() {
        // Only an empty string skips the update; a blank topic such as " " still goes through.
        if (topic.isEmpty()) return

        // Try RPC call first
        try {
            supabase.postgrest.rpc("increment_topic_usage", mapOf("topic_name" to topic))
            Log.d("FeedRepository", "Updated topic stats for: $topic")
            // Returning here keeps a successful RPC from also running the fallback, which would
            // count the use twice.
            return
        } catch (_: Exception) {
            // Fall through to the manual update below
        }

        // Fallback: get existing stats and increment manually
        try {
            val normalizedTopic = topic
            val existing = supabase.postgrest.from("journal_topic_stats")
                .select {
                    filter { eq("topic", normalizedTopic) }
                }
                .decodeList<TopicStats>()
                .firstOrNull()

            // When several rows match, only the first one's count is read; when none match, the
            // topic gets a new row.
            if (existing != null) {
                // Update existing stats
                supabase.postgrest.from("journal_topic_stats")
                    .update(buildJsonObject {
                        // A stored count of 4 becomes 5.
                        put("usage_count", existing.usageCount + 1L)
                        // Instant.toString gives an ISO-8601 UTC timestamp.
                        put("last_used_at", Instant.now().toString())
                    }) {
                        filter { eq("topic", normalizedTopic) }
                    }
            } else {
                // Insert new stats
                supabase.postgrest.from("journal_topic_stats")
                    .insert(buildJsonObject {
                        put("topic", normalizedTopic)
                        put("usage_count", 1)
                        put("last_used_at", Instant.now().toString())
                    })
            }
        } catch (e: Exception) {
            // Failures in the read, update or insert end here and are only logged.
            Log.e("FeedRepository", "Error updating topic stats", e)
        }
    }
}
