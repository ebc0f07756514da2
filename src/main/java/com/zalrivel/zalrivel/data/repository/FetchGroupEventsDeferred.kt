/*
 * Fetches calendar events for a date range filtered to the given groups through
 * get_calendar_events_optimized, decoding each row into OptimizedCalendarItemResponse. A failure
 * is printed to standard output, not the Android log, and produces an empty list rather than an
 * exception.
 */
package com.zalrivel.zalrivel.data.repository

import com.zalrivel.zalrivel.data.model.OptimizedCalendarItemResponse
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class FetchGroupEventsDeferred(
    private val startDate: String,
    private val endDate: String,
    private val groupIdsParam: String,
    private val repository: CalendarRepository
) {
    suspend fun fetch(): List<OptimizedCalendarItemResponse> {
        return try {
            repository.client.postgrest.rpc(
                function = "get_calendar_events_optimized",
                parameters =
                    buildJsonObject {
                        put("start_date", startDate)
                        put("end_date", endDate)
                        // The group filter goes in as one JSON string exactly as received, and
                        // this class does not check its format.
                        put("group_ids", groupIdsParam)
                    }
            )
                .decodeList<OptimizedCalendarItemResponse>()
        } catch (e: java.lang.Exception) {
            println("\u26A0\uFE0F [CalendarRepository] Failed fetching group events: ${e}")
            emptyList()
        }
    }
}
