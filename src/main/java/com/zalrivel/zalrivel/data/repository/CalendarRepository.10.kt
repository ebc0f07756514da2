package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.data.model.ActivityIdCountResponse
import com.zalrivel.zalrivel.data.model.CalendarItem
import com.zalrivel.zalrivel.data.model.EventIdCountResponse
import com.zalrivel.zalrivel.data.model.GroupFilterType
import com.zalrivel.zalrivel.data.model.TrendingCalendarItemResponse
import com.zalrivel.zalrivel.data.model.toPostgreSQLArray
import com.zalrivel.zalrivel.data.remote.SupabaseService
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc
import io.github.jan.supabase.postgrest.query.Columns
import java.time.LocalDate
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Repository for calendar-related data operations, including trending items.
 */
class CalendarRepository {
    private val client = SupabaseService.getInstance()
    private val json = Json { ignoreUnknownKeys = true }

    companion object

    // MARK: - Trending Calendar Items

    suspend fun fetchTrendingCalendarItems(
        filterType: GroupFilterType,
        followedGroupIds: Set<UUID>
    ): List<CalendarItem> {
        // Any failure, including a decode failure, yields an empty list, so callers cannot tell an
        // error apart from having no trending items.
        return try {
            // Get items from the last 30 days for trending calculation
            val thirtyDaysAgo = java.time.LocalDate.now()
                .minusDays(30)
                .toString()

            val response = when (filterType) {
                is GroupFilterType.AllContent -> {
                    // Fetch from all groups
                    client.postgrest.rpc("get_trending_calendar_items", buildJsonObject {
                        // since_date is LocalDate.toString(), an ISO yyyy-MM-dd string for the
                        // local date 30 days back, using the device's default time zone.
                        put("since_date", thirtyDaysAgo)
                        // item_limit is sent as a JSON string, not a number.
                        put("item_limit", "20")
                    })
                }
                is GroupFilterType.FollowedOnly -> {
                    // Fetch only from followed groups
                    if (followedGroupIds.isNotEmpty()) {
                        // This branch only runs with at least one followed group; an empty set
                        // returns an empty list before any request is made.
                        val followedGroupsArray = followedGroupIds.toPostgreSQLArray()
                        client.postgrest.rpc("get_trending_calendar_items_filtered", buildJsonObject {
                            put("since_date", thirtyDaysAgo)
                            put("item_limit", "20")
                            put("group_ids", followedGroupsArray)
                        })
                    } else {
                        // No followed groups, return empty
                        return emptyList()
                    }
                }
                is GroupFilterType.SpecificGroup -> {
                    // Fetch from a specific group
                    val groupsArray = filterType.groupId.toPostgreSQLArray()
                    // A single group reuses the filtered RPC with a one-element group_ids array.
                    client.postgrest.rpc("get_trending_calendar_items_filtered", buildJsonObject {
                        put("since_date", thirtyDaysAgo)
                        put("item_limit", "20")
                        put("group_ids", groupsArray)
                    })
                }
            }

            val results = response.decodeList<TrendingCalendarItemResponse>()
            results.map { it.toCalendarItem() }

        } catch (e: Exception) {
            println("⚠️ [CalendarRepository] Network error fetching trending items: $e")
            emptyList()
        }
    }

    // MARK: - Auth Helper

    suspend fun getCurrentUserId(): UUID? {
        return try {
            // No signed-in user gives null; an id that is not a valid UUID makes fromString throw,
            // which is caught and also gives null.
            val userId = client.auth.currentUserOrNull()?.id?.let { UUID.fromString(it) }
            Log.d("CalendarRepository", "Current user ID: $userId")
            userId
        } catch (e: Exception) {
            Log.e("CalendarRepository", "Error getting current user ID", e)
            null
        }
    }

    // MARK: - User-specific checks

    /**
     * Check if the current user has joined an activity by querying the has_joined_activity table.
     */
    suspend fun hasJoinedActivity(activityId: UUID): Boolean {
        // Without a signed-in user this returns false without querying, so false also covers
        // signed-out and failed lookups.
        val userId = getCurrentUserId() ?: return false

        return try {
            val response = client.from("has_joined_activity")
                .select(columns = Columns.list("activity_id")) {
                    // Both eq filters apply together, so only this user's row for this activity
                    // matches.
                    filter {
                        eq("activity_id", activityId.toString())
                        eq("user_id", userId.toString())
                    }
                }
                .decodeList<ActivityIdCountResponse>()

            // Any number of matching rows, duplicates included, counts as joined.
            response.isNotEmpty() // True if a matching row exists
        } catch (e: Exception) {
            println("⚠️ [CalendarRepository] Error checking if joined activity: $e")
            false
        }
    }

    /**
     * Check if the current user has joined an event by querying the has_joined_event table.
     */
    suspend fun hasJoinedEvent(eventId: UUID): Boolean {
        // As with activities, a missing user or any error reads as not joined.
        val userId = getCurrentUserId() ?: return false

        return try {
            Log.d("CalendarRepository", "Checking if user $userId has joined event $eventId")

            val result = client.from("has_joined_event")
                .select(columns = Columns.list("event_id")) {
                    filter {
                        eq("event_id", eventId.toString())
                        eq("user_id", userId.toString())
                    }
                }
                .decodeList<EventIdCountResponse>()

            val hasJoined = result.isNotEmpty()
            Log.d("CalendarRepository", "User has joined event: $hasJoined (found ${result.size} records)")
            hasJoined

        } catch (e: Exception) {
            Log.e("CalendarRepository", "Error checking if joined event", e)
            false
        }
    }

}
