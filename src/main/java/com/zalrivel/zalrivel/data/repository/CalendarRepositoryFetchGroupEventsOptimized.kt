/*
 * Calls the get_calendar_events_optimized Postgres function through the repository's Supabase
 * client with a date range and the serialized group ids, then decodes the rows as
 * OptimizedCalendarItemResponse. Any exception is printed and turned into an empty list, so a
 * failure never propagates out of the caller's async block.
 */
package com.zalrivel.zalrivel.data.repository

import com.zalrivel.zalrivel.data.model.OptimizedCalendarItemResponse
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Shared helper for [fetchCalendarItemsForGroupsOptimizedBody] — fetches calendar events from
 * the optimized RPC for multiple groups.
 */
suspend fun fetchGroupEventsOptimized(
    repository: CalendarRepository,
    startDate: String,
    endDate: String,
    groupIdsParam: String,
): List<OptimizedCalendarItemResponse> =
    try {
        repository.client
            .postgrest
            .rpc(
                "get_calendar_events_optimized",
                buildJsonObject {
                    // Dates are sent as given, with no parsing or validation here.
                    put("start_date", startDate)
                    put("end_date", endDate)
                    // group_ids is one string already built by the caller, not a JSON array.
                    put("group_ids", groupIdsParam)
                },
            ).decodeList<OptimizedCalendarItemResponse>()
    } catch (e: Exception) {
        println("⚠️ [CalendarRepository] Failed fetching multi-group events: $e")
        emptyList()
    }
