/*
 * Finds other series in the same group as the given one and returns up to limit of them from the
 * series table. The group id comes from fetchSeriesById. Only verified rows and the signed-in
 * user's own uploads are kept. Any failure gives an empty list.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.domain.model.Series
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "CollectionRepository"

suspend fun CollectionRepository.fetchRelatedSeries(seriesId: String, limit: Int): List<Series> = withContext(Dispatchers.IO) {
        try {
            Log.d(TAG, "Fetching related series for: $seriesId")

            // 1. Get group_id
            val currentSeries = fetchSeriesById(seriesId)
            val groupId = currentSeries?.groupId
            // A missing series and a failed lookup both arrive here as null, because
            // fetchSeriesById catches its own errors.
            if (groupId == null) {
                 Log.d(TAG, "No group ID for series, returning empty list")
                 return@withContext emptyList()
            }
            
            // This is null when nobody is signed in, so the or block below then holds only the
            // verified test.
            val currentUserId = supabase.auth.currentUserOrNull()?.id
            
            val seriesList = supabase.from("series").select {
                filter {
                    eq("group_id", groupId)
                    neq("id", seriesId)
                    
                    // Verified series, or the current user's own uploads
                    or {
                        eq("verified", true)
                        if (currentUserId != null) {
                            eq("uploader_id", currentUserId)
                        }
                    }
                }
                // The Int limit is widened to Long for the query builder. No ordering is set, so
                // the database picks which matching rows fill the limit.
                limit(limit.toLong())
            }.decodeList<Series>()
            
            Log.d(TAG, "Found ${seriesList.size} related series")
            return@withContext seriesList
            
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching related series", e)
            return@withContext emptyList()
        }
    }
