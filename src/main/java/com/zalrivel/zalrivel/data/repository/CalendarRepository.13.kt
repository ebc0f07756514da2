package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.data.model.GroupFilterType
import com.zalrivel.zalrivel.data.model.TrendingCalendarItemResponse
import com.zalrivel.zalrivel.data.model.toPostgreSQLArray
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.domain.model.EnhancedCalendarItem
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.result.PostgrestResult
import io.github.jan.supabase.postgrest.rpc
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import time.AppClock
import java.time.LocalDate
import java.util.UUID

class CalendarRepository {
    private val client: SupabaseClient = SupabaseService.getInstance()
    private val json = Json { ignoreUnknownKeys = true }

    companion object

    /**
     * Reports an event by inserting a row into the event_report table.
     */
    suspend fun reportEvent(
        eventId: UUID,
        reportedUserId: UUID,
        reason: String,
        details: String?
    ): Result<Unit> {
        // With no signed-in user this returns a failure before any insert is attempted, so nothing
        // is written.
        val userId = getCurrentUserId() ?: return Result.failure(Exception("Not authenticated"))
        return try {
            Log.d("CalendarRepository", "Reporting event $eventId by user $userId")
            client.from("event_report").insert(buildJsonObject {
                put("reporter_user_id", userId.toString())
                put("reported_user_id", reportedUserId.toString())
                put("event_id", eventId.toString())
                put("reason", reason)
                // When details is null the key is left out of the row entirely, rather than sent
                // as a JSON null.
                details?.let { put("details", it) }
            })
            Log.d("CalendarRepository", "Successfully reported event")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("CalendarRepository", "Error reporting event", e)
            // Insert errors come back as a failed Result instead of being thrown.
            Result.failure(e)
        }
    }

    /**
     * Search trending calendar items of the last 30 days using the PostgreSQL function with query filter.
     * On error, falls back to filtering the result of [fetchTrendingCalendarItems] by the query.
     *
     * @param query The search term to filter by (searches title and description)
     * @param filterType The filter type determining which groups to include:
     *   - All Content: items from all groups
     *   - Followed Only: Only items from groups the user follows
     *   - Specific Group: Only items from a selected group
     */
    suspend fun searchTrendingCalendarItems(
        query: String,
        filterType: GroupFilterType,
        followedGroupIds: Set<UUID>
    ): List<EnhancedCalendarItem> {
        return try {
            // Window start is midnight thirty days back in AppClock.zone, sent as an ISO-8601
            // instant string.
            val since = LocalDate.now().minusDays(30)
                .atStartOfDay(AppClock.zone)
                .toInstant()
                .toString()

            val searchQuery = query.trim()

            val response: PostgrestResult = when (filterType) {
                // All Content: Search ALL items without group filtering
                is GroupFilterType.AllContent -> {
                    client.postgrest.rpc(
                        function = "search_trending_calendar_items",
                        parameters = buildJsonObject {
                            put("search_query", searchQuery)
                            put("since_date", since)
                            put("item_limit", "20")
                        }
                    )
                }
                // Followed Only: Search only items from followed groups
                is GroupFilterType.FollowedOnly -> {
                    // With no followed groups this returns an empty list straight away, with no
                    // network call, and the fallback below does not run.
                    if (followedGroupIds.isEmpty()) {
                        return emptyList()
                    }
                    val groupIdsArray = followedGroupIds.toPostgreSQLArray()
                    client.postgrest.rpc(
                        function = "search_trending_calendar_items_filtered",
                        parameters = buildJsonObject {
                            put("search_query", searchQuery)
                            put("since_date", since)
                            put("item_limit", "20")
                            put("group_ids", groupIdsArray)
                        }
                    )
                }
                // Specific Group: Search only items from the specified group
                is GroupFilterType.SpecificGroup -> {
                    val groupId = filterType.groupId
                    // The single group id is wrapped in the same array form, so both filtered
                    // cases share one server function.
                    val groupIdsArray = groupId.toPostgreSQLArray()
                    client.postgrest.rpc(
                        function = "search_trending_calendar_items_filtered",
                        parameters = buildJsonObject {
                            put("search_query", searchQuery)
                            put("since_date", since)
                            put("item_limit", "20")
                            put("group_ids", groupIdsArray)
                        }
                    )
                }
            }

            // Decode failures are caught by the same handler as network errors and also lead to
            // the fallback.
            val decoded = response.decodeList<TrendingCalendarItemResponse>()
            decoded.map { it.toCalendarItem() }
        } catch (e: Exception) {
            // The fallback matches the query case-insensitively against title or description. A
            // null description never matches. Failures inside the fallback are not caught here and
            // propagate to the caller.
            println("⚠️ [CalendarRepository] Network error searching trending items: $e")
            // Fall back to filtering the trending items by query
            val allItems = fetchTrendingCalendarItems(filterType, followedGroupIds)
            allItems.filter { item ->
                item.title.contains(query, ignoreCase = true) ||
                (item.description?.contains(query, ignoreCase = true) == true)
            }
        }
    }

}
