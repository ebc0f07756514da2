package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.data.remote.SupabaseService
import io.github.jan.supabase.postgrest.from
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.UUID

class CalendarRepository {

    val client = SupabaseService.getInstance()
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun joinActivity(activityId: UUID): Result<Unit> {
        // Fails before any network call when no user is signed in.
        val userId = getCurrentUserId() ?: return Result.failure(Exception("Not authenticated"))
        return try {
            // Returns success without inserting when already joined, so repeated joins don't add a
            // second row.
            if (hasJoinedActivity(activityId)) return Result.success(Unit)
            client.from("has_joined_activity").insert(
                buildJsonObject {
                    put("activity_id", activityId.toString())
                    put("user_id", userId.toString())
                }
            )
            Result.success(Unit)
        } catch (e: Exception) {
            println("⚠️ [CalendarRepository] Error joining activity: $e")
            Result.failure(e)
        }
    }

    suspend fun joinEvent(eventId: UUID): Result<Unit> {
        val userId = getCurrentUserId() ?: return Result.failure(Exception("Not authenticated"))
        return try {
            Log.d("CalendarRepository", "Attempting to join event $eventId for user $userId")
            // Joining an event already joined still counts as success, same as for activities.
            if (hasJoinedEvent(eventId)) {
                Log.d("CalendarRepository", "User already joined event, skipping insert")
            } else {
                Log.d("CalendarRepository", "User not yet joined, inserting record...")
                client.from("has_joined_event").insert(
                    buildJsonObject {
                        put("event_id", eventId.toString())
                        put("user_id", userId.toString())
                    }
                )
                Log.d("CalendarRepository", "Successfully joined event")
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("CalendarRepository", "Error joining event", e)
            Result.failure(e)
        }
    }

    suspend fun leaveActivity(activityId: UUID): Result<Unit> {
        val userId = getCurrentUserId() ?: return Result.failure(Exception("Not authenticated"))
        return try {
            client.from("has_joined_activity").delete {
                // Both filters are needed: matching on activity_id alone would delete every user's
                // row for this activity.
                filter {
                    eq("activity_id", activityId.toString())
                    eq("user_id", userId.toString())
                }
            }
            Result.success(Unit)
        } catch (e: Exception) {
            println("⚠️ [CalendarRepository] Error leaving activity: $e")
            Result.failure(e)
        }
    }

    companion object

}
