/*
 * Inserts one comment row into the feed_comment table via Supabase Postgrest and returns the
 * stored row decoded as FeedComment, or null if any step throws.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import io.github.jan.supabase.postgrest.from

suspend fun FeedRepository.addCommentBlock(
    feedId: String,
    userId: String,
    content: String,
    replyToCommentId: String?,
): FeedComment? = try {
    Log.d("FeedRepository", "Adding comment to feed: $feedId")

    // Prepare the JSON object
    val commentData = mutableMapOf<String, String>()
    commentData["feed_id"] = feedId
    commentData["user_id"] = userId
    commentData["content"] = content

    // Add reply_to_comment_id if it's a reply
    if (replyToCommentId != null) {
        // Top-level comments leave this key out entirely rather than sending it as null.
        commentData["reply_to_comment_id"] = replyToCommentId
    }

    // select() asks for the inserted row back; first() throws on an empty list, which the catch
    // turns into null.
    val result = supabase
        .from("feed_comment")
        .insert(listOf(commentData.toMap())) { select() }
        .decodeList<FeedComment>()
        .first()

    Log.d("FeedRepository", "Successfully added comment")
    result
} catch (e: Exception) {
    Log.e("FeedRepository", "Error adding comment", e)
    null
}
