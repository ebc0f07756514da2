/*
 * Calls the get_calendar_activities_optimized Postgres function through the repository's Supabase
 * client with the same parameters as the events helper and decodes the rows into the same response
 * type. Errors are printed and yield an empty list, so the caller's merge continues with whatever
 * the events call returned.
 */
package com.zalrivel.zalrivel.data.repository

import com.zalrivel.zalrivel.data.model.OptimizedCalendarItemResponse
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Shared helper for [fetchCalendarItemsForGroupsOptimizedBody] — fetches calendar activities from
 * the optimized RPC for multiple groups.
 */
suspend fun fetchGroupActivitiesOptimized(
    repository: CalendarRepository,
    startDate: String,
    endDate: String,
    groupIdsParam: String,
): List<OptimizedCalendarItemResponse> =
    try {
        repository.client
            .postgrest
            .rpc(
                "get_calendar_activities_optimized",
                buildJsonObject {
                    // Start and end dates pass through unchanged as strings.
                    put("start_date", startDate)
                    put("end_date", endDate)
                    // The caller's pre-serialized array string is sent as a single string value.
                    put("group_ids", groupIdsParam)
                },
            ).decodeList<OptimizedCalendarItemResponse>()
    } catch (e: Exception) {
        println("⚠️ [CalendarRepository] Failed fetching multi-group activities: $e")
        emptyList()
    }
