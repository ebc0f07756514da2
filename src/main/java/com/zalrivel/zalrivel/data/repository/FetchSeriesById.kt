/*
 * Loads one row from the series table by id on the IO dispatcher. It returns the first decoded
 * match, or null when nothing matches or the query or decoding throws.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.domain.model.Series
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "CollectionRepository"

suspend fun CollectionRepository.fetchSeriesById(seriesId: String): Series? = withContext(Dispatchers.IO) {
        try {
            Log.d(TAG, "Fetching series with ID: $seriesId")
            val seriesList = supabase.postgrest.from("series").select {
                filter {
                    eq("id", seriesId)
                }
            }.decodeList<Series>()
            // firstOrNull turns an empty result into null instead of throwing, and ignores any
            // extra rows.
            val series = seriesList.firstOrNull()
            Log.d(TAG, "Fetched series: ${series?.name}, avatarUrl: ${series?.avatarUrl}")
            return@withContext series
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching series by ID", e)
            return@withContext null
        }
    }
