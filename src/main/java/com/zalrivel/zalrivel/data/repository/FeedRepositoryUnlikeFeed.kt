/*
 * Deletes the feed_like rows matching both feedId and userId, returning true once the delete call
 * completes or false after logging any exception.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import io.github.jan.supabase.postgrest.from

/**
 * Unlike a feed.
 */
internal suspend fun FeedRepository.unlikeFeedBlock(feedId: String, userId: String): Boolean {
    return try {
        Log.d("FeedRepository", "Unliking feed: $feedId")

        supabase.from("feed_like")
            .delete {
                // Both filters must match, so only this user's like on this feed is removed.
                filter {
                    eq("feed_id", feedId)
                    eq("user_id", userId)
                }
            }

        Log.d("FeedRepository", "Successfully unliked feed")
        true
    } catch (e: Exception) {
        Log.e("FeedRepository", "Error unliking feed", e)
        false
    }
}
