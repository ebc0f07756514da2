/*
 * Fetches calendar events for a date range across all groups via the get_calendar_events_optimized
 * database function, decoding every returned row into OptimizedCalendarItemResponse and logging
 * how many arrived. On any exception it logs the error and returns an empty list, which looks the
 * same to callers as a range with no events.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.data.model.OptimizedCalendarItemResponse
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class FetchAllEventsDeferred(
    private val startDate: String,
    private val endDate: String,
    private val repository: CalendarRepository
) {
    suspend fun fetch(): List<OptimizedCalendarItemResponse> {
        return try {
            Log.d("CalendarRepository", "Calling get_calendar_events_optimized RPC")
            val params =
                repository.client.postgrest.rpc(
                    function = "get_calendar_events_optimized",
                    parameters =
                        buildJsonObject {
                            put("start_date", startDate)
                            put("end_date", endDate)
                            // A JSON null is put here on purpose, so the request always carries
                            // the group_ids key with no group filter value.
                            put("group_ids", JsonNull)
                        }
                )
                    .decodeList<OptimizedCalendarItemResponse>()
            Log.d("CalendarRepository", "Got ${params.size} events")
            params
        } catch (e: java.lang.Exception) {
            Log.e("CalendarRepository", "Failed fetching events", e)
            emptyList()
        }
    }
}
