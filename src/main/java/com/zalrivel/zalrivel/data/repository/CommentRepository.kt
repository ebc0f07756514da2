/*
 * Reads, posts, deletes and pins comments stored in the Supabase "feed_comment" table, and every
 * read embeds the author's profile through the user_id relation. Each public suspend method runs
 * on Dispatchers.IO and catches every exception, which it logs before returning an empty list,
 * null or false instead of throwing. loadComments fetches a feed's comments as a flat list and
 * passes them to organizeCommentsIntoNested, which builds a one-level reply tree with any pinned
 * top-level comment placed first. Deleting and pinning first read the target row and compare its
 * owner with the signed-in user id from getCurrentUserId.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.domain.model.Comment
import com.zalrivel.zalrivel.domain.model.CommentOwnershipInfo
import com.zalrivel.zalrivel.domain.model.CommentResponse
import com.zalrivel.zalrivel.domain.model.CreateCommentRequest
import com.zalrivel.zalrivel.domain.model.toComment
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CommentRepository {
    private val supabase = SupabaseService.getInstance()

    companion object {
        private const val TAG = "CommentRepository"

        // The second null check inside synchronized stops two racing threads from each creating an
        // instance, and @Volatile makes the assigned instance visible to other threads.
        @Volatile
        private var instance: CommentRepository? = null

        fun getInstance(): CommentRepository {
            return instance ?: synchronized(this) {
                instance ?: CommentRepository().also { instance = it }
            }
        }
    }

    /**
     * Returns null when no one is signed in or the lookup throws, and every write method then
     * stops early with null or false.
     */
    private suspend fun getCurrentUserId(): String? = try {
        supabase.auth.currentUserOrNull()?.id
    } catch (e: Exception) {
        null
    }

    suspend fun loadComments(
        feedId: String,
        pinnedCommentId: String? = null
    ): List<Comment> = withContext(Dispatchers.IO) {
        try {
            Log.d(TAG, "Loading comments for feed: $feedId")

            // The author alias embeds the commenter's profile row, so each decoded CommentResponse
            // carries its author.
            val response = supabase.from("feed_comment")
                .select(
                    columns = Columns.raw(
                        """
                    *,
                    author:user_id(id, username, avatar_url, is_public, is_moderator, fandom, fandoms)
                """
                    )
                ) {
                    filter {
                        eq("feed_id", feedId)
                    }
                    // Newest first, although organizeCommentsIntoNested sorts both levels again.
                    order(column = "created_at", order = Order.DESCENDING)
                }

            val commentResponses = response.decodeList<CommentResponse>()
            val allComments = commentResponses.map { commentResponse ->
                var comment = commentResponse.toComment()
                // This also marks a pinned comment that is a reply, which then stays inside its
                // parent's replies and is not moved to the front.
                if (pinnedCommentId != null && comment.id == pinnedCommentId) {
                    comment = comment.copy(isPinned = true)
                }
                comment
            }

            // Every failure in the query or the decoding ends in the catch below, so the caller
            // cannot tell an error from a feed with no comments.
            organizeCommentsIntoNested(allComments, pinnedCommentId)
        } catch (e: Exception) {
            Log.e(TAG, "Error loading comments", e)
            emptyList()
        }
    }

    /** Loads the replies to a comment, newest first. */
    suspend fun loadCommentReplies(commentId: String): List<Comment> =
        withContext(Dispatchers.IO) {
            try {
                val response = supabase.from("feed_comment")
                    .select(
                        columns = Columns.raw(
                            """
                    *,
                    author:user_id(id, username, avatar_url, is_public, is_moderator, fandom, fandoms)
                """
                        )
                    ) {
                        filter {
                            // Fetches only direct children of commentId, with no recursion into
                            // deeper replies and no pinned flag.
                            eq("reply_to_comment_id", commentId)
                        }
                        order(column = "created_at", order = Order.DESCENDING)
                    }
                val commentResponses = response.decodeList<CommentResponse>()
                commentResponses.map { it.toComment() }
            } catch (e: Exception) {
                Log.e(TAG, "Error loading replies for comment $commentId", e)
                emptyList()
            }
        }

    /**
     * Builds a reply tree one level deep. For example, A is top-level, B replies to A and C
     * replies to B, so A gets replies [B], and C, which is filed under B, never appears because
     * only top-level comments receive replies.
     */
    private fun organizeCommentsIntoNested(
        comments: List<Comment>,
        pinnedCommentId: String? = null
    ): List<Comment> {
        val topLevelComments = mutableListOf<Comment>()
        val repliesMap = mutableMapOf<String, MutableList<Comment>>()
        var pinnedComment: Comment? = null

        // A reply whose parent is absent from this list is still added to repliesMap but is never
        // attached to anything.
        comments.forEach { comment ->
            if (comment.replyToId != null) {
                repliesMap.getOrPut(comment.replyToId) { mutableListOf() }.add(comment)
            } else {
                if (pinnedCommentId != null && comment.id == pinnedCommentId) {
                    pinnedComment = comment.copy(isPinned = true)
                } else {
                    topLevelComments.add(comment)
                }
            }
        }

        // Sorts each reply list in place, newest first by createdAt.
        repliesMap.values.forEach { replies ->
            replies.sortWith { a, b -> b.createdAt.compareTo(a.createdAt) }
        }

        val filteredComments = topLevelComments
        // replyCount is the number of replies found in this fetched list, not a separate server
        // count.
        val commentsWithReplies = filteredComments.map { comment ->
            comment.copy(
                replies = repliesMap[comment.id] ?: emptyList(),
                replyCount = repliesMap[comment.id]?.size?.toLong() ?: 0L
            )
        }

        val sortedComments = commentsWithReplies.sortedByDescending { it.createdAt }

        // The pinned comment goes first whatever its date. For example, with pinned P as the
        // oldest and others X and Y newer, the result is [P, Y, X].
        return if (pinnedComment != null) {
            listOf(
                pinnedComment!!.copy(
                    replies = repliesMap[pinnedComment!!.id] ?: emptyList(),
                    replyCount = repliesMap[pinnedComment!!.id]?.size?.toLong() ?: 0L
                )
            ) + sortedComments
        } else {
            sortedComments
        }
    }

    suspend fun postComment(
        feedId: String,
        content: String,
        replyToCommentId: String? = null,
        mediaUrl: String? = null
    ): Comment? = withContext(Dispatchers.IO) {
        // With no signed-in user the method returns null before validating or calling the network.
        val userId = getCurrentUserId() ?: return@withContext null

        val trimmedContent = content.trim()
        // An empty URL counts as no media.
        val hasMedia = mediaUrl != null && mediaUrl.isNotEmpty()

        // For example, "   " with no media trims to "" and is rejected, but the same text with a
        // media URL is posted as an empty string.
        if (trimmedContent.isEmpty() && !hasMedia) {
            Log.e(TAG, "Content or media is required")
            return@withContext null
        }

        // The limit applies after trimming and counts UTF-16 chars, so 1000 is allowed and 1001 is
        // rejected.
        if (trimmedContent.length > 1000) {
            Log.e(TAG, "Content too long (max 1000 characters)")
            return@withContext null
        }

        try {
            val createRequest = CreateCommentRequest(
                content = trimmedContent,
                feedId = feedId,
                userId = userId,
                replyToCommentId = replyToCommentId,
                mediaUrl = mediaUrl
            )

            // The select inside insert returns the new row with the same embedded author, so the
            // result matches comments from loadComments.
            val response = supabase.from("feed_comment")
                .insert(listOf(createRequest)) {
                    select(
                        columns = Columns.raw(
                            """
                        *,
                        author:user_id(id, username, avatar_url, is_public, is_moderator, fandom, fandoms)
                    """
                        )
                    )
                }

            val responses = response.decodeList<CommentResponse>()
            // first() throws if nothing comes back, and the catch turns that into null.
            responses.first().toComment()
        } catch (e: Exception) {
            Log.e(TAG, "Error posting comment", e)
            null
        }
    }

    suspend fun deleteComment(commentId: String): Boolean = withContext(Dispatchers.IO) {
        val userId = getCurrentUserId() ?: return@withContext false

        // Verify ownership
        try {
            val comment = supabase.from("feed_comment")
                .select(columns = Columns.ALL) {
                    filter {
                        eq("id", commentId)
                    }
                    // single() fails unless exactly one row matches, so an unknown id lands in the
                    // catch and returns false.
                    single()
                }.decodeAs<CommentOwnershipInfo>()

            if (comment.userId != userId) {
                Log.e(TAG, "User does not own this comment")
                return@withContext false
            }
        } catch (e: Exception) {
            Log.e(TAG, "Comment not found", e)
            return@withContext false
        }

        try {
            // The filter uses only the id, so the ownership check above is what limits deletion to
            // the author.
            supabase.from("feed_comment")
                .delete {
                    filter {
                        eq("id", commentId)
                    }
                }
            true
        } catch (e: Exception) {
            Log.e(TAG, "Error deleting comment", e)
            false
        }
    }

    /**
     * Sets the feed's pinned_comment_id to commentId, but only when the signed-in user owns the
     * feed.
     */
    suspend fun toggleCommentPin(feedId: String, commentId: String?): Boolean =
        withContext(Dispatchers.IO) {
            val userId = getCurrentUserId() ?: return@withContext false

            // Verify feed ownership
            try {
                val feed = supabase.from("feed")
                    .select(columns = Columns.ALL) {
                        filter {
                            eq("id", feedId)
                        }
                        // Only id and user_id are decoded from the feed row.
                        single()
                    }.decodeAs<FeedOwnershipInfo>()

                if (feed.user_id != userId) {
                    Log.e(TAG, "User does not own this feed")
                    return@withContext false
                }
            } catch (e: Exception) {
                Log.e(TAG, "Feed not found", e)
                return@withContext false
            }

            try {
                supabase.from("feed")
                    .update(
                        mapOf("pinned_comment_id" to commentId)
                    ) {
                        filter {
                            eq("id", feedId)
                        }
                    }
                true
            } catch (e: Exception) {
                Log.e(TAG, "Error toggling comment pin", e)
                false
            }
        }
}
