package com.zalrivel.zalrivel.data.repository

import android.util.Log

import com.zalrivel.zalrivel.data.model.ActivityParticipantResult
import com.zalrivel.zalrivel.data.model.OptimizedCalendarItemResponse
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.domain.model.CalendarItem
import com.zalrivel.zalrivel.domain.model.UserProfile

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import io.github.jan.supabase.postgrest.result.PostgrestResult
import java.util.UUID

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class CalendarRepository {
    private val client: SupabaseClient = SupabaseService.instance
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    companion object

    /**
     * Fetch users who have joined a specific activity
     * Only returns users who are either the current user OR have is_public = true
     */
    suspend fun fetchActivityParticipants(activityId: UUID): List<UserProfile> {
        try {
            android.util.Log.d("CalendarRepository", "Fetching participants for activity: $activityId")
            
            val results: List<ActivityParticipantResult> = client.from("has_joined_activity")
                .select(columns = io.github.jan.supabase.postgrest.query.Columns.raw("user_id, participant:user_id(id, username, avatar_url, is_public, is_moderator, fandom, fandoms, bio)")) {
                    filter {
                        eq("activity_id", activityId.toString())
                    }
                    // Newest joins first; mapNotNull keeps this order in the returned list.
                    order("created_at", Order.DESCENDING)
                }
                .decodeList()

            // Get current user ID to allow them to see themselves
            val currentUserId = getCurrentUserId()
            
            // Filter: include if it's the current user OR profile is public
            return results.mapNotNull { result ->
                val participant = result.participant
                // Rows whose embedded profile came back null are dropped rather than failing the
                // whole list.
                if (participant == null) return@mapNotNull null
                
                val isCurrentUser = result.userUUID == currentUserId
                // A null is_public counts as private, so such users show only to themselves.
                val isPublic = participant.isPublic == true
                
                if (isCurrentUser || isPublic) {
                    participant
                } else {
                    null // Hide private users from other users
                }
            }.also {
                android.util.Log.d("CalendarRepository", "Found ${it.size} visible participants for activity")
            }
        } catch (e: Exception) {
            android.util.Log.e("CalendarRepository", "Error fetching activity participants", e)
            // Any failure, including decoding, yields an empty list, which looks the same as an
            // activity with no visible participants.
            return emptyList()
        }
    }

    suspend fun fetchAllHostedActivities(): List<CalendarItem> {
        // With no signed-in user the RPC is never called and the result is empty.
        val userId = getCurrentUserId() ?: return emptyList()
        
        return try {
            val result: PostgrestResult = client.postgrest.rpc(
                "get_calendar_activities_unfiltered",
                buildJsonObject {
                    put("user_id_param", userId.toString())
                    // The key is sent with an explicit JSON null rather than omitted.
                    put("joined_activity_ids", JsonNull)
                }
            )
            val responses = result.decodeList<OptimizedCalendarItemResponse>()
            responses.map { it.toCalendarItem() }
        } catch (e: Exception) {
            // Errors go to stdout rather than Log, and the caller gets an empty list.
            println("⚠️ [CalendarRepository] Error fetching hosted activities: $e")
            emptyList()
        }
    }

    suspend fun fetchAllHostedEvents(): List<CalendarItem> {
        val userId = getCurrentUserId() ?: return emptyList()
        
        return try {
            val result: PostgrestResult = client.postgrest.rpc(
                "get_calendar_events_unfiltered",
                buildJsonObject {
                    put("user_id_param", userId.toString())
                    // The key is sent with an explicit JSON null rather than omitted.
                    put("joined_event_ids", JsonNull)
                }
            )
            val responses = result.decodeList<OptimizedCalendarItemResponse>()
            responses.map { it.toCalendarItem() }
        } catch (e: Exception) {
            println("⚠️ [CalendarRepository] Error fetching hosted events: $e")
            emptyList()
        }
    }
}
