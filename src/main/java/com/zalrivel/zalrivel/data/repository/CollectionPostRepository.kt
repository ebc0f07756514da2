/*
 * Reads and writes rows of the collection_post table through the Supabase client returned by
 * SupabaseService. Each public function is a suspend function that moves its work onto
 * Dispatchers.IO, catches any exception, logs it under TAG and returns a fallback value (null,
 * false or an empty list) instead of throwing. Creating and deleting a post read the signed-in
 * user from the auth session, so both fail when no user is signed in. pushPost first calls
 * getCollectionPost and then writes back a count derived from that read.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.services.CollectionPostResponse
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Order
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class CollectionPostRepository {
    
    companion object {
        private const val TAG = "CollectionPostRepository"
        private const val TABLE_NAME = "collection_post"
    }
    
    /**
     * Obtained once for each repository instance; every query in this class goes through this
     * client.
     */
    private val supabase: SupabaseClient = SupabaseService.getInstance()
    
    /**
     * Create a new collection post
     */
    suspend fun createCollectionPost(
        content: String,
        mediaUrls: List<String> = emptyList(),
        cardIds: List<String> = emptyList(),
        groupIds: List<UUID> = emptyList()
    ): String? = withContext(Dispatchers.IO) {
        // The "User not authenticated" exception is caught by the handler below, so a caller with
        // no session gets null rather than an error.
        try {
            val currentUser = supabase.auth.currentUserOrNull()
                ?: throw Exception("User not authenticated")
            
            // Each list becomes a JSON array, with group UUIDs written as strings; empty lists
            // produce empty arrays. Both counters start at 0, so a new post has no pushes or
            // comments.
            val postData = buildJsonObject {
                put("user_id", currentUser.id)
                put("content", content)
                put("media_urls", buildJsonArray { mediaUrls.forEach { add(it) } })
                put("card_ids", buildJsonArray { cardIds.forEach { add(it) } })
                put("group_ids", buildJsonArray { groupIds.forEach { add(it.toString()) } })
                put("push_count", 0)
                put("comment_count", 0)
            }
            
            // Ask for the inserted row back so its id can be read
            val response = supabase.from(TABLE_NAME)
                .insert(postData) { select() }
                .decodeSingle<CollectionPostResponse>()
            
            Log.d(TAG, "Collection post created successfully: ${response.id}")
            return@withContext response.id
            
        } catch (e: Exception) {
            Log.e(TAG, "Error creating collection post", e)
            return@withContext null
        }
    }
    
    /**
     * Get collection posts
     */
    suspend fun getCollectionPosts(
        limit: Int = 20,
        offset: Int = 0,
        groupIds: List<UUID>? = null
    ): List<CollectionPostResponse> = withContext(Dispatchers.IO) {
        try {
            // This query has no filter and no order, so the rows come back in whatever order the
            // server returns them.
            val result = supabase.from(TABLE_NAME)
                .select(columns = io.github.jan.supabase.postgrest.query.Columns.ALL)
            
            if (groupIds != null && groupIds.isNotEmpty()) {
                // Group filtering is not applied; all posts are returned
            }
            
            // Paging happens after decoding: every row is fetched, then offset rows are skipped
            // and at most limit are kept. For example, offset 20 and limit 20 over 45 rows returns
            // rows 21 to 40, and an offset of 50 returns an empty list.
            val response = result
                .decodeList<CollectionPostResponse>()
                .drop(offset)
                .take(limit)
            
            Log.d(TAG, "Fetched ${response.size} collection posts")
            return@withContext response
            
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching collection posts", e)
            return@withContext emptyList()
        }
    }
    
    /**
     * Get user's collection posts
     */
    suspend fun getUserCollectionPosts(
        userId: String,
        limit: Int = 20,
        offset: Int = 0
    ): List<CollectionPostResponse> = withContext(Dispatchers.IO) {
        try {
            // The server filters by user_id and sorts newest first by created_at. Paging is then
            // applied in memory after all of that user's rows have been decoded.
            val response = supabase.from(TABLE_NAME)
                .select(columns = io.github.jan.supabase.postgrest.query.Columns.ALL) {
                    filter {
                        eq("user_id", userId)
                    }
                    order("created_at", Order.DESCENDING)
                }
                .decodeList<CollectionPostResponse>()
                .drop(offset)
                .take(limit)
            
            Log.d(TAG, "Fetched ${response.size} posts for user: $userId")
            return@withContext response
            
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching user posts", e)
            return@withContext emptyList()
        }
    }
    
    /**
     * Push a collection post (increment push count)
     */
    suspend fun pushPost(postId: String): Boolean = withContext(Dispatchers.IO) {
        try {
            // First get the current post to increment the push count
            val post = getCollectionPost(postId)
            // getCollectionPost catches its own errors and returns null, so both a missing post
            // and a failed read end here as false.
            if (post == null) {
                return@withContext false
            }
            
            val updateData = buildJsonObject {
                // The new value is computed from the row just read, e.g. a push_count of 4 is
                // written as 5.
                put("push_count", post.push_count + 1)
            }
            
            // The update matches on id alone, and the stored value becomes whatever count was read
            // above plus one.
            supabase.from(TABLE_NAME)
                .update(updateData) {
                    filter { eq("id", postId) }
                }
            
            Log.d(TAG, "Pushed post: $postId")
            return@withContext true
            
        } catch (e: Exception) {
            Log.e(TAG, "Error pushing post $postId", e)
            return@withContext false
        }
    }
    
    /**
     * Delete a collection post
     */
    suspend fun deleteCollectionPost(postId: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val currentUser = supabase.auth.currentUserOrNull()
                ?: throw Exception("User not authenticated")
            
            // Both conditions must match, so a post with another user_id is not removed. The
            // delete result is not inspected, so true is returned whenever the call completes
            // without throwing.
            supabase.from(TABLE_NAME)
                .delete {
                    filter { 
                        eq("id", postId)
                        eq("user_id", currentUser.id)
                    }
                }
            
            Log.d(TAG, "Deleted collection post: $postId")
            return@withContext true
            
        } catch (e: Exception) {
            Log.e(TAG, "Error deleting collection post $postId", e)
            return@withContext false
        }
    }
    
    /**
     * Get a single collection post by ID
     */
    suspend fun getCollectionPost(postId: String): CollectionPostResponse? = withContext(Dispatchers.IO) {
        try {
            // decodeSingleOrNull yields null when no row has this id. Because errors also return
            // null, a caller cannot tell an absent post from a failed request.
            val response = supabase.from(TABLE_NAME)
                .select(columns = io.github.jan.supabase.postgrest.query.Columns.ALL) {
                    filter { eq("id", postId) }
                }
                .decodeSingleOrNull<CollectionPostResponse>()
            
            Log.d(TAG, "Fetched collection post: $postId")
            return@withContext response
            
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching collection post $postId", e)
            return@withContext null
        }
    }
}
