/*
 * Stores a list of Group objects as one JSON string in a Preferences DataStore, together with the
 * write time in milliseconds, and treats that entry as fresh for one hour. getInstance hands out
 * one shared instance. cacheGroups writes both keys in a single edit. getCachedGroups,
 * isCacheValid and getCacheInfo each read the current snapshot and apply the same age test, and
 * clearCache removes both keys. Each suspend method catches exceptions, logs them and returns
 * null, false or an empty CacheInfo rather than throwing.
 */
package com.zalrivel.zalrivel.data.cache

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.zalrivel.zalrivel.domain.model.Group
import kotlinx.coroutines.flow.first
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.util.concurrent.TimeUnit

/**
 * Manages local caching of groups data.
 * Implements a time-based cache with 1-hour lifetime.
 */
class GroupsCacheManager private constructor(
    private val context: Context
) {
    /**
     * ignoreUnknownKeys lets JSON with extra fields still decode. coerceInputValues replaces nulls
     * for non-nullable properties that have defaults, and unknown enum values, with those
     * defaults.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
    }

    companion object {
        private const val TAG = "GroupsCacheManager"
        /**
         * 60 × 60 × 1000 = 3,600,000 ms.
         */
        private const val CACHE_LIFETIME_MS = 60 * 60 * 1000L // 1 hour in milliseconds
        
        /**
         * The delegate yields one DataStore for the "groups_cache" file per process, which
         * DataStore requires.
         */
        private val Context.groupsDataStore: DataStore<Preferences> by preferencesDataStore(name = "groups_cache")
        
        // DataStore keys for persistent caching
        private val GROUPS_KEY = stringPreferencesKey("cached_groups")
        /**
         * Readers treat a missing timestamp as 0, and 0 as no cache at all.
         */
        private val TIMESTAMP_KEY = longPreferencesKey("cache_timestamp")
        
        @Volatile
        private var INSTANCE: GroupsCacheManager? = null
        
        fun getInstance(context: Context): GroupsCacheManager {
            // The second null check inside the lock stops two racing threads from creating two
            // instances. Using the application context keeps the singleton from holding an
            // Activity.
            return INSTANCE ?: synchronized(this) {
                val instance = INSTANCE ?: GroupsCacheManager(context.applicationContext)
                INSTANCE = instance
                instance
            }
        }
    }
    
    /**
     * Cache information container class.
     */
    data class CacheInfo(
        val exists: Boolean,
        val isValid: Boolean,
        val ageMs: Long,
        val groupCount: Int
    ) {
        /**
         * Both getters give total truncated units, not remainders: 5,400,000 ms gives 1 hour and
         * 90 minutes.
         */
        val ageHours: Long get() = TimeUnit.MILLISECONDS.toHours(ageMs)
        val ageMinutes: Long get() = TimeUnit.MILLISECONDS.toMinutes(ageMs)
    }
    
    /**
     * Retrieves cached groups if they exist and are still valid.
     * 
     * @return List of cached groups or null if no valid cache exists
     */
    suspend fun getCachedGroups(): List<Group>? {
        return try {
            // first() takes the latest stored snapshot and stops collecting.
            val prefs = context.groupsDataStore.data.first()
            val groupsJson = prefs[GROUPS_KEY]
            val timestamp = prefs[TIMESTAMP_KEY] ?: 0L
            
            // Both keys must be present, and a missing timestamp defaults to 0 and fails this
            // test.
            if (groupsJson != null && timestamp != 0L) {
                val now = System.currentTimeMillis()
                val age = now - timestamp
                
                // The bound is inclusive, so an age of exactly 3,600,000 ms is still used.
                if (age <= CACHE_LIFETIME_MS) {
                    // A decoding failure jumps to the catch below and returns null, the same
                    // result as an empty cache.
                    val groups = json.decodeFromString<List<Group>>(groupsJson)
                    Log.d(TAG, "Using cached ${groups.size} groups (age: ${age}ms)")
                    groups
                } else {
                    Log.d(TAG, "Cache expired (age: ${age}ms, limit: ${CACHE_LIFETIME_MS}ms)")
                    null
                }
            } else {
                Log.d(TAG, "No cached groups found")
                null
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error reading cached groups", e)
            null
        }
    }
    
    /**
     * Caches the provided groups with current timestamp.
     * 
     * @param groups List of groups to cache
     */
    suspend fun cacheGroups(groups: List<Group>) {
        try {
            val groupsJson = json.encodeToString(groups)
            val timestamp = System.currentTimeMillis()
            
            // Both keys are set in one edit transaction, so a reader never sees new JSON paired
            // with an old timestamp.
            context.groupsDataStore.edit { prefs ->
                prefs[GROUPS_KEY] = groupsJson
                prefs[TIMESTAMP_KEY] = timestamp
            }
            
            Log.d(TAG, "Cached ${groups.size} groups at timestamp $timestamp")
        } catch (e: Exception) {
            Log.e(TAG, "Error caching groups", e)
        }
    }
    
    /**
     * Clears the cached groups and timestamp.
     */
    suspend fun clearCache() {
        try {
            // With both keys removed, every reader reports that no cache exists.
            context.groupsDataStore.edit { prefs ->
                prefs.remove(GROUPS_KEY)
                prefs.remove(TIMESTAMP_KEY)
            }
            Log.d(TAG, "Cache cleared")
        } catch (e: Exception) {
            Log.e(TAG, "Error clearing cache", e)
        }
    }
    
    /**
     * Checks if cache is valid without retrieving data.
     * 
     * @return true if valid cache exists, false otherwise
     */
    suspend fun isCacheValid(): Boolean {
        return try {
            val prefs = context.groupsDataStore.data.first()
            val timestamp = prefs[TIMESTAMP_KEY] ?: 0L
            
            // This applies the same presence and age test as getCachedGroups but never decodes the
            // JSON. Unreadable JSON therefore still counts as valid here, even though
            // getCachedGroups returns null for it.
            if (prefs[GROUPS_KEY] != null && timestamp != 0L) {
                val now = System.currentTimeMillis()
                val age = now - timestamp
                age <= CACHE_LIFETIME_MS
            } else {
                false
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error checking cache validity", e)
            false
        }
    }
    
    /**
     * Gets detailed information about the current cache state.
     * 
     * @return CacheInfo object with cache details
     */
    suspend fun getCacheInfo(): CacheInfo {
        return try {
            val prefs = context.groupsDataStore.data.first()
            val groupsJson = prefs[GROUPS_KEY]
            val timestamp = prefs[TIMESTAMP_KEY] ?: 0L
            
            if (groupsJson != null && timestamp != 0L) {
                val now = System.currentTimeMillis()
                val age = now - timestamp
                val isValid = age <= CACHE_LIFETIME_MS
                
                // A decode failure reports 0 groups while exists stays true.
                val groupCount = try {
                    json.decodeFromString<List<Group>>(groupsJson).size
                } catch (e: Exception) {
                    0
                }
                
                CacheInfo(
                    exists = true,
                    isValid = isValid,
                    ageMs = age,
                    groupCount = groupCount
                )
            } else {
                CacheInfo(
                    exists = false,
                    isValid = false,
                    ageMs = 0L,
                    groupCount = 0
                )
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error getting cache info", e)
            // A failed read is reported exactly like an empty cache.
            CacheInfo(
                exists = false,
                isValid = false,
                ageMs = 0L,
                groupCount = 0
            )
        }
    }
}
