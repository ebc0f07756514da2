/*
 * Derives fandom names and fandom-to-group lookups from the groups held by AppDataManager. One
 * lazily created instance is shared across the process. availableFandoms is a Flow that recomputes
 * whenever groups emits. The suspend functions each read the current groups value once per call.
 * Fandom names are deduplicated, stripped of null or blank entries and sorted, and
 * searchFandomsWithGroups filters the result of getFandomsWithGroups.
 */
package com.zalrivel.zalrivel.data

import com.zalrivel.zalrivel.domain.model.Group
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FandomManager private constructor() {
    
    companion object {
        @Volatile
        private var INSTANCE: FandomManager? = null
        private const val TAG = "FandomManager"
        
        fun getShared(): FandomManager {
            // Double-checked locking: the volatile read skips the lock once an instance exists,
            // and the second check inside synchronized stops two racing threads from each creating
            // one.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: FandomManager().also { INSTANCE = it }
            }
        }
    }
    
    private val appDataManager = AppDataManager.getInstance()
    
    /// Get all available fandoms from groups loaded in AppDataManager
    val availableFandoms: Flow<List<String>> = appDataManager.groups.map { groups ->
        groups.mapNotNull { it.fandom }
            .filter { it.isNotBlank() }
            .toSet()
            .sorted()
    }
    
    /// Get fandom for a specific group
    suspend fun getFandom(groupId: String): String? {
        val group = appDataManager.groups.value.find { it.id == groupId }
        return group?.fandom
    }
    
    /// Get fandoms with their associated groups
    suspend fun getFandomsWithGroups(): List<FandomWithGroups> {
        val groups = appDataManager.groups.value
        // For example, group fandoms "B", null, "A" and "B" yield A then B, each paired with every
        // group whose fandom matches exactly and case-sensitively.
        val fandomGroups = groups.mapNotNull { it.fandom }
            .filter { it.isNotBlank() }
            .toSet()
            .sorted()
            .map { fandom ->
                FandomWithGroups(
                    fandom = fandom,
                    groups = groups.filter { it.fandom == fandom }
                )
            }
        
        return fandomGroups
    }
    
    /// Get groups for a specific fandom
    suspend fun getGroups(fandom: String): List<Group> {
        return appDataManager.groups.value.filter { it.fandom == fandom }
    }
    
    /// Check if any loaded group belongs to the given fandom
    suspend fun isValidFandom(fandom: String): Boolean {
        // Matching is exact, so unlike the lists above, a blank name counts as valid when some
        // group carries that same blank fandom.
        return appDataManager.groups.value.any { it.fandom == fandom }
    }
    
    /// Get fandoms that match a search query
    suspend fun searchFandomsWithGroups(query: String): List<FandomWithGroups> {
        val fandomsWithGroups = getFandomsWithGroups()
        
        // Only a truly empty query skips filtering; a query of spaces still goes through contains
        // matching.
        if (query.isEmpty()) return fandomsWithGroups
        
        // A fandom is kept with all of its groups when its name, or any group name, contains the
        // query ignoring case.
        return fandomsWithGroups.filter { fandomGroup ->
            fandomGroup.fandom.contains(query, ignoreCase = true) ||
                    fandomGroup.groups.any { it.name.contains(query, ignoreCase = true) }
        }
    }
}
