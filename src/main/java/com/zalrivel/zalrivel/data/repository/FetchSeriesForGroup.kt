/*
 * Returns the verified series of one group, newest release first. It reads the whole series table,
 * then filters and sorts in memory. Errors give an empty list.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.domain.model.Series
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "CollectionRepository"

suspend fun CollectionRepository.fetchSeriesForGroup(groupId: String): List<Series> = withContext(Dispatchers.IO) {
        try {
            Log.d(TAG, "Fetching series for group: $groupId")
            
            val seriesList = supabase.from("series").select().decodeList<Series>()
            
            // Keep verified series of this group, newest release date first
            val filtered = seriesList
                .filter { it.groupId == groupId && it.verified == true }
                .sortedByDescending { it.releaseDate ?: "" }
            
            Log.d(TAG, "Fetched ${filtered.size} series for group")
            return@withContext filtered
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching series for group", e)
            return@withContext emptyList()
        }
    }
