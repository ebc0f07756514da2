package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.data.remote.SupabaseService
import io.github.jan.supabase.postgrest.from
import java.util.UUID

class CalendarRepository {

    private val client = SupabaseService.getInstance()

    companion object {
        private const val TAG = "CalendarRepository"
    }

    /**
     * Unlike an activity.
     */
    suspend fun unlikeActivity(activityId: UUID): Result<Unit> {
        // Without a signed-in user no request is sent; the caller gets a failure instead.
        val userId = getCurrentUserId() ?: return Result.failure(Exception("Not authenticated"))

        return try {
            client.from("activity_like").delete {
                // Both filters must match, so only the current user's like row for this activity
                // is removed.
                filter {
                    eq("activity_id", activityId.toString())
                    eq("user_id", userId.toString())
                }
            }
            // Success only means no exception was thrown; a delete that matched no row also lands
            // here.
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "Error unliking activity", e)
            Result.failure(e)
        }
    }

    /**
     * Unlike an event.
     */
    suspend fun unlikeEvent(eventId: UUID): Result<Unit> {
        val userId = getCurrentUserId() ?: return Result.failure(Exception("Not authenticated"))

        return try {
            client.from("event_like").delete {
                // Filtering by user as well keeps other users' likes on this event untouched.
                filter {
                    eq("event_id", eventId.toString())
                    eq("user_id", userId.toString())
                }
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "Error unliking event", e)
            Result.failure(e)
        }
    }

}
