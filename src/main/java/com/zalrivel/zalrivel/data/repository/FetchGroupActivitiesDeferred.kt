/*
 * Fetches calendar activities for a date range limited to the given groups by calling
 * get_calendar_activities_optimized and decoding the rows into OptimizedCalendarItemResponse. Any
 * exception is printed to standard output instead of the Android log, and the method returns an
 * empty list.
 */
package com.zalrivel.zalrivel.data.repository

import com.zalrivel.zalrivel.data.model.OptimizedCalendarItemResponse
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class FetchGroupActivitiesDeferred(
    private val startDate: String,
    private val endDate: String,
    private val groupIdsParam: String,
    private val repository: CalendarRepository
) {
    suspend fun fetch(): List<OptimizedCalendarItemResponse> {
        return try {
            repository.client.postgrest.rpc(
                function = "get_calendar_activities_optimized",
                parameters =
                    buildJsonObject {
                        put("start_date", startDate)
                        put("end_date", endDate)
                        // groupIdsParam is passed unchanged as a JSON string, and its format is
                        // not checked here.
                        put("group_ids", groupIdsParam)
                    }
            )
                .decodeList<OptimizedCalendarItemResponse>()
        } catch (e: java.lang.Exception) {
            println("\u26A0\uFE0F [CalendarRepository] Failed fetching group activities: ${e}")
            emptyList()
        }
    }
}
