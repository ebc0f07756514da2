package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.data.model.ActivityIdResponse
import com.zalrivel.zalrivel.data.model.CalendarItem
import com.zalrivel.zalrivel.data.model.EventIdResponse
import com.zalrivel.zalrivel.data.model.GroupFilterType
import com.zalrivel.zalrivel.data.model.OptimizedCalendarItemResponse
import com.zalrivel.zalrivel.data.remote.SupabaseService
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.result.decodeList
import java.time.YearMonth
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonArray

class CalendarRepository {
    private val client: SupabaseClient = SupabaseService.getInstance()
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Fetch all joined activities for the current user
     */
    suspend fun fetchAllJoinedActivities(): List<CalendarItem> {
        // Without a current user no query runs and the result is empty.
        val currentUserId = getCurrentUserId()
            ?: return emptyList()

        // Any failure below, from either query or from decoding, becomes an empty list, so callers
        // cannot tell an error from having joined nothing.
        return try {
            // Get all activity IDs the user has joined (without time restrictions)
            val joinedActivities = client
                .from("has_joined_activity")
                .select(columns = Columns.list("activity_id")) {
                    filter {
                        // The UUID is matched in its string form.
                        eq("user_id", currentUserId.toString())
                    }
                }
                .decodeList<ActivityIdResponse>()

            val activityIds = joinedActivities.map { it.activityId }

            // With no joined activities the RPC is skipped and nothing is sent.
            if (activityIds.isEmpty()) {
                return emptyList()
            }

            // Fetch all activities by their IDs using optimized RPC (NO time filtering)
            val activities = client.postgrest.rpc(
                function = "get_calendar_activities_unfiltered",
                parameters = buildJsonObject {
                    // The user ID is sent as JSON null; this call selects rows only through the
                    // joined_activity_ids array.
                    put("user_id_param", kotlinx.serialization.json.JsonNull)
                    putJsonArray("joined_activity_ids") {
                        activityIds.forEach { id ->
                            add(kotlinx.serialization.json.JsonPrimitive(id.toString()))
                        }
                    }
                }
            ).decodeList<OptimizedCalendarItemResponse>()
                .map { it.toCalendarItem() }

            activities
        } catch (e: Exception) {
            // Return empty list on error
            println("⚠️ [CalendarRepository] Error fetching joined activities: $e")
            emptyList()
        }
    }

    /**
     * Fetch all joined events for the current user
     */
    suspend fun fetchAllJoinedEvents(): List<CalendarItem> {
        // Without a current user no query runs and the result is empty.
        val currentUserId = getCurrentUserId()
            ?: return emptyList()

        return try {
            // Get all event IDs the user has joined (without time restrictions)
            val joinedEvents = client
                .from("has_joined_event")
                .select(columns = Columns.list("event_id")) {
                    filter {
                        eq("user_id", currentUserId.toString())
                    }
                }
                .decodeList<EventIdResponse>()

            val eventIds = joinedEvents.map { it.eventId }

            // With no joined events the RPC is skipped and nothing is sent.
            if (eventIds.isEmpty()) {
                return emptyList()
            }

            // Fetch all events by their IDs using optimized RPC (NO time filtering)
            val events = client.postgrest.rpc(
                function = "get_calendar_events_unfiltered",
                parameters = buildJsonObject {
                    // The user ID is sent as JSON null; this call selects rows only through the
                    // joined_event_ids array.
                    put("user_id_param", kotlinx.serialization.json.JsonNull)
                    putJsonArray("joined_event_ids") {
                        eventIds.forEach { id ->
                            add(kotlinx.serialization.json.JsonPrimitive(id.toString()))
                        }
                    }
                }
            ).decodeList<OptimizedCalendarItemResponse>()
                .map { it.toCalendarItem() }

            events
        } catch (e: Exception) {
            println("⚠️ [CalendarRepository] Error fetching joined events: $e")
            emptyList()
        }
    }

    // ========================================
    // OPTIMIZED FETCH FUNCTIONS
    // ========================================

    /**
     * Fetches the calendar items of the given month for the given group filter
     */
    suspend fun fetchCalendarItems(
        filterType: GroupFilterType,
        month: Int,
        year: Int,
        followedGroupIds: Set<UUID>
    ): List<CalendarItem> {
        Log.d("CalendarRepository", "fetchCalendarItems - filterType: $filterType, month: $month, year: $year")
        // YearMonth.of throws DateTimeException when month is outside 1..12, and nothing here
        // catches it, so the caller sees the exception.
        val yearMonth = YearMonth.of(year, month)
        // Bounds are ISO dates covering the whole month; for year 2024 and month 2 they are
        // "2024-02-01" and "2024-02-29".
        val startDate = yearMonth.atDay(1).toString()
        val endDate = yearMonth.atEndOfMonth().toString()
        Log.d("CalendarRepository", "Date range: $startDate to $endDate")

        return when (filterType) {
            is GroupFilterType.AllContent -> {
                fetchAllCalendarItemsOptimized(startDate, endDate)
            }
            is GroupFilterType.FollowedOnly -> {
                // Following no groups yields an empty calendar without any query.
                if (followedGroupIds.isNotEmpty()) {
                    fetchCalendarItemsForGroupsOptimized(followedGroupIds.toList(), startDate, endDate)
                } else {
                    Log.d("CalendarRepository", "No followed groups, returning empty calendar items")
                    emptyList()
                }
            }
            is GroupFilterType.SpecificGroup -> {
                fetchCalendarItemsForGroupOptimized(filterType.groupId, startDate, endDate)
            }
        }
    }

    companion object
}
