/*
 * Reads every feed_comment row whose feed_id equals the given id and decodes each into
 * FeedComment.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import io.github.jan.supabase.postgrest.from

internal suspend fun FeedRepository.getFeedCommentsBlock(feedId: String): List<FeedComment> {

    return try {

        Log.d("FeedRepository", "Fetching comments for feed: $feedId")



        val dbComments = supabase.from("feed_comment")

            .select {

                filter {

                    eq("feed_id", feedId)

                }

            }

            .decodeList<FeedComment>()



        Log.d("FeedRepository", "Fetched ${dbComments.size} comments")

        dbComments

    } catch (e: Exception) {

        // Errors are logged and reported as an empty list, the same result as a feed without
        // comments.
        Log.e("FeedRepository", "Error fetching comments", e)

        emptyList()

    }

}
