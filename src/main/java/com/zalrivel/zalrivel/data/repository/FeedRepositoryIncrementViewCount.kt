package com.zalrivel.zalrivel.data.repository

import android.util.Log
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc

/**
 * Increment view count for a feed.
 * Uses the async RPC function increment_feed_view_count_async.
 */
internal suspend fun FeedRepository.incrementViewCountBlock(feedId: String) {
    try {
        Log.d("FeedRepository", "Incrementing view count for feed: $feedId")
        // Counting views is best-effort: a failed call is only logged as a warning and never
        // thrown to the caller.
        supabase.postgrest.rpc(
            "increment_feed_view_count_async",
            mapOf("feed_id_param" to feedId)
        )
        Log.d("FeedRepository", "Successfully incremented view count")
    } catch (e: Exception) {
        // Log but don't throw
        Log.w("FeedRepository", "Could not increment view count for feed $feedId: ${e.message}")
    }
}
