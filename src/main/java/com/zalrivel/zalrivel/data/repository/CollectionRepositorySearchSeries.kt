/*
 * Searches the Supabase series table for verified rows whose name contains the query, ignoring
 * case, and returns at most limit rows with the newest release date first. Any failure is logged
 * and gives an empty list.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.domain.model.Series
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Order

suspend fun CollectionRepository.searchSeries(query: String, limit: Int): List<Series> {
    return try {
        Log.d("CollectionRepository", "Searching series with query: $query")

        val result = supabase.from("series")
            .select {
                filter {
                    // Wildcards on both sides make this a substring match, and any % or _ inside
                    // the query also acts as a pattern.
                    ilike("name", "%$query%")
                    eq("verified", true)
                }
                limit(limit.toLong())
                order("release_date", Order.DESCENDING)
            }

        val series = result.decodeList<Series>()
        Log.d("CollectionRepository", "Found ${series.size} series")
        series
    } catch (e: Exception) {
        Log.e("CollectionRepository", "Error searching series", e)
        emptyList()
    }
}
