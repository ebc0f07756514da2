/*
 * Fetches unfiltered calendar activities for a date range by calling the
 * get_calendar_activities_optimized database function through the repository's client and decoding
 * each row into OptimizedCalendarItemResponse. Any exception is logged and becomes an empty list,
 * so callers cannot tell a failed call from a range with no activities.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.data.model.OptimizedCalendarItemResponse
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class FetchAllActivitiesDeferred(
    private val startDate: String,
    private val endDate: String,
    private val repository: CalendarRepository
) {
    suspend fun fetch(): List<OptimizedCalendarItemResponse> {
        return try {
            Log.d("CalendarRepository", "Calling get_calendar_activities_optimized RPC")
            val params =
                repository.client.postgrest.rpc(
                    function = "get_calendar_activities_optimized",
                    parameters =
                        buildJsonObject {
                            put("start_date", startDate)
                            put("end_date", endDate)
                            // group_ids is sent as an explicit JSON null rather than left out, so
                            // the key is always present in the request body.
                            put("group_ids", JsonNull)
                        }
                )
                    .decodeList<OptimizedCalendarItemResponse>()
            Log.d("CalendarRepository", "Got ${params.size} activities")
            params
        } catch (e: java.lang.Exception) {
            Log.e("CalendarRepository", "Failed fetching activities", e)
            emptyList()
        }
    }
}
