/*
 * Reads and changes group data in the Supabase tables "group" and "user_follows_group", running
 * every call on the IO dispatcher. Only getAllGroups uses the local cache, and the cache exists
 * only when a Context was given; the other queries always go to the server. Every network method
 * catches any exception, logs it and returns an empty list, an empty set or false, so callers
 * cannot tell a failure from a truly empty result. Group lists come back sorted by priority,
 * highest first.
 */
package com.zalrivel.zalrivel.data.repository

import android.content.Context
import android.util.Log
import com.zalrivel.zalrivel.data.cache.GroupsCacheManager
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.domain.model.Group
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GroupRepository(private val context: Context? = null) {
    private val supabase = SupabaseService.getInstance()
    /**
     * Null when no Context is passed, which turns caching off entirely: getAllGroups always
     * queries the server, clearCache only logs, and getCacheInfo returns null.
     */
    private val cacheManager = context?.let { GroupsCacheManager.getInstance(it) }

    companion object {
        private const val TAG = "GroupRepository"
    }

    /**
     * Serves the cached list unless forceRefresh is true or the cache returns null, and otherwise
     * reads the whole table.
     */
    suspend fun getAllGroups(forceRefresh: Boolean = false): List<Group> = withContext(Dispatchers.IO) {
        try {
            // Try to get from cache first (if not forcing refresh)
            if (!forceRefresh && cacheManager != null) {
                val cachedGroups = cacheManager.getCachedGroups()
                if (cachedGroups != null) {
                    Log.d(TAG, "Using cached ${cachedGroups.size} groups")
                    return@withContext cachedGroups
                }
            }

            // If not in cache or forced refresh, fetch from server
            Log.d(TAG, "Fetching groups from server...")

            // sortedByDescending is stable, so groups with equal priority keep the order the
            // server sent them in.
            val groups = supabase.from("group")
                .select()
                .decodeList<Group>()
                .sortedByDescending { it.priority }

            // Cache the results
            if (cacheManager != null && groups.isNotEmpty()) {
                cacheManager.cacheGroups(groups)
                Log.d(TAG, "Cached ${groups.size} groups")
            }

            Log.d(TAG, "Fetched ${groups.size} groups from server")
            return@withContext groups
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching groups", e)
            return@withContext emptyList()
        }
    }

    /**
     * Takes two round trips: first the user's follow rows, then the groups whose id is in that
     * list. Follow rows that point at groups that no longer exist just yield fewer groups.
     */
    suspend fun getFollowedGroups(userId: String): List<Group> = withContext(Dispatchers.IO) {
        try {
            Log.d(TAG, "Fetching followed groups for user: $userId")
            val response = supabase.from("user_follows_group")
                .select {
                    filter {
                        eq("user_id", userId)
                    }
                }
                .decodeList<Map<String, String>>()

            // Rows without a group_id key are dropped. A duplicate id still matches its group only
            // once in the isIn query.
            val groupIds = response.mapNotNull { it["group_id"] }

            // Returning early means the second query never runs with an empty isIn list.
            if (groupIds.isEmpty()) {
                Log.d(TAG, "No followed groups found")
                return@withContext emptyList()
            }

            val groups = supabase.from("group")
                .select {
                    filter {
                        isIn("id", groupIds)
                    }
                }
                .decodeList<Group>()
                .sortedByDescending { it.priority }

            Log.d(TAG, "Fetched ${groups.size} followed groups")
            return@withContext groups
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching followed groups", e)
            return@withContext emptyList()
        }
    }

    /**
     * Runs the same follow query as getFollowedGroups but stops at the ids, and toSet removes any
     * duplicates.
     */
    suspend fun getFollowedGroupIds(userId: String): Set<String> = withContext(Dispatchers.IO) {
        try {
            Log.d(TAG, "Fetching followed group IDs for user: $userId")
            val response = supabase.from("user_follows_group")
                .select {
                    filter {
                        eq("user_id", userId)
                    }
                }
                .decodeList<Map<String, String>>()

            val groupIds = response.mapNotNull { it["group_id"] }.toSet()

            Log.d(TAG, "Found ${groupIds.size} followed group IDs")
            return@withContext groupIds
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching followed group IDs", e)
            return@withContext emptySet()
        }
    }

    /**
     * Returns true whenever the insert call finishes without throwing. Any rejection from the
     * server shows up only as false, with the cause logged.
     */
    suspend fun followGroup(userId: String, groupId: String): Boolean = withContext(Dispatchers.IO) {
        try {
            Log.d(TAG, "Following group: $groupId for user: $userId")
            supabase.from("user_follows_group")
                .insert(listOf(
                    mapOf(
                        "user_id" to userId,
                        "group_id" to groupId
                    )
                ))
            Log.d(TAG, "Successfully followed group")
            return@withContext true
        } catch (e: Exception) {
            Log.e(TAG, "Error following group", e)
            return@withContext false
        }
    }

    /**
     * Deletes only rows that match both the user and the group. It still returns true when no row
     * matched, because only a thrown exception gives false.
     */
    suspend fun unfollowGroup(userId: String, groupId: String): Boolean = withContext(Dispatchers.IO) {
        try {
            Log.d(TAG, "Unfollowing group: $groupId for user: $userId")
            supabase.from("user_follows_group")
                .delete {
                    filter {
                        eq("user_id", userId)
                        eq("group_id", groupId)
                    }
                }
            Log.d(TAG, "Successfully unfollowed group")
            return@withContext true
        } catch (e: Exception) {
            Log.e(TAG, "Error unfollowing group", e)
            return@withContext false
        }
    }

    suspend fun searchGroups(query: String): List<Group> = withContext(Dispatchers.IO) {
        try {
            Log.d(TAG, "Searching groups with query: $query")
            val groups = supabase.from("group")
                .select {
                    filter {
                        // The % on each side lets the query match anywhere in the name, ignoring
                        // case, so "art" matches "Smart Cards". Any % or _ typed in the query also
                        // acts as a wildcard, because it is passed through unchanged.
                        ilike("name", "%$query%")
                    }
                }
                .decodeList<Group>()
                .sortedByDescending { it.priority }

            Log.d(TAG, "Found ${groups.size} groups matching query")
            return@withContext groups
        } catch (e: Exception) {
            Log.e(TAG, "Error searching groups", e)
            return@withContext emptyList()
        }
    }

    /**
     * This empties only the local cache; the server data is not touched. The next getAllGroups
     * call then reads from the server.
     */
    suspend fun clearCache() {
        cacheManager?.clearCache()
        Log.d(TAG, "Groups cache cleared")
    }

    suspend fun getCacheInfo(): GroupsCacheManager.CacheInfo? {
        return cacheManager?.getCacheInfo()
    }
}
