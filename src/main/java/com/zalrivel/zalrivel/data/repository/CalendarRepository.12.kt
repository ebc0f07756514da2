package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.data.remote.SupabaseService
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class CalendarRepository {

    companion object {
        private const val TAG = "CalendarRepository"
    }

    private val client: SupabaseClient = SupabaseService.getInstance()

    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Leaves an event (deletes from has_joined_event table).
     */
    suspend fun leaveEvent(eventId: UUID): Result<Unit> {
        // Without a signed-in user this fails before any request is made.
        val userId = getCurrentUserId() ?: return Result.failure(Exception("Not authenticated"))

        // Errors from the request come back as a failure Result rather than being thrown, so
        // callers must check the Result.
        return try {
            Log.d(TAG, "Attempting to leave event $eventId for user $userId")
            client.from("has_joined_event")
                .delete {
                    filter {
                        eq("event_id", eventId.toString())
                        // Both filters are needed: without the user_id match, the delete would
                        // target every participant's row for this event, not just the caller's.
                        eq("user_id", userId.toString())
                    }
                }
            Log.d(TAG, "Successfully left event")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "Error leaving event", e)
            Result.failure(e)
        }
    }

    /** Likes an activity. */
    suspend fun likeActivity(activityId: UUID): Result<Unit> {
        val userId = getCurrentUserId() ?: return Result.failure(Exception("Not authenticated"))
        return try {
            client
                .from("activity_like")
                .insert(
                    buildJsonObject {
                        // IDs are sent in their string form in the JSON body.
                        put("activity_id", activityId.toString())
                        put("user_id", userId.toString())
                    }
                )
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "Error liking activity", e)
            Result.failure(e)
        }
    }

    /** Likes a regular event. */
    suspend fun likeEvent(eventId: UUID): Result<Unit> {
        val userId = getCurrentUserId() ?: return Result.failure(Exception("Not authenticated"))
        return try {
            client
                .from("event_like")
                .insert(
                    buildJsonObject {
                        put("event_id", eventId.toString())
                        put("user_id", userId.toString())
                    }
                )
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "Error liking event", e)
            Result.failure(e)
        }
    }

    /**
     * Reports an activity (inserts into activity_report table).
     */
    suspend fun reportActivity(
        activityId: UUID,
        reportedUserId: UUID,
        reason: String,
        details: String?
    ): Result<Unit> {
        val userId = getCurrentUserId() ?: return Result.failure(Exception("Not authenticated"))

        return try {
            Log.d(TAG, "Reporting activity $activityId by user $userId")
            client.from("activity_report").insert(
                buildJsonObject {
                    // The reporter is always the signed-in user; only the reported user comes from
                    // the caller.
                    put("reporter_user_id", userId.toString())
                    put("reported_user_id", reportedUserId.toString())
                    put("activity_id", activityId.toString())
                    put("reason", reason)
                    // A null details leaves the key out of the row entirely instead of sending a
                    // JSON null.
                    details?.let { put("details", it) }
                }
            )
            Log.d(TAG, "Successfully reported activity")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "Error reporting activity", e)
            Result.failure(e)
        }
    }

}
