/*
 * Inserts one feed_like row pairing feedId with userId through the repository's supabase client,
 * returning true once the insert call completes and false otherwise.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import io.github.jan.supabase.postgrest.from

/**
 * Like a feed.
 */
internal suspend fun FeedRepository.likeFeedBlock(feedId: String, userId: String): Boolean {
    return try {
        Log.d("FeedRepository", "Liking feed: $feedId")

        supabase.from("feed_like")
            .insert(
                listOf(
                    mapOf(
                        "feed_id" to feedId,
                        "user_id" to userId
                    )
                )
            )

        Log.d("FeedRepository", "Successfully liked feed")
        true
    } catch (e: Exception) {
        // Any exception from the insert is logged and turned into false rather than rethrown, so
        // callers only see the Boolean.
        Log.e("FeedRepository", "Error liking feed", e)
        false
    }
}
