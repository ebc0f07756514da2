package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.data.model.ActivityOwnerResponse
import com.zalrivel.zalrivel.data.model.EventOwnerResponse
import com.zalrivel.zalrivel.data.remote.SupabaseService
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import java.util.UUID

class CalendarRepository {
    private val client = SupabaseService.getInstance()
    
    /**
     * 刪除聚會（只能刪除自己創建的）
     */
    suspend fun deleteActivity(activityId: UUID): Result<Unit> {
        // With no signed-in user, fail before any query is sent.
        val userId = getCurrentUserId()
            ?: return Result.failure(Exception("Not authenticated"))
        
        // Errors from the queries or decoding are logged and returned as Result.failure, not
        // thrown.
        return try {
            Log.d("CalendarRepository", "Deleting activity $activityId by user $userId")
            
            // 先檢查這個聚會是否是當前用戶創建的
            val activity = client.from("activity")
                .select(Columns.list("user_id")) {
                    filter { eq("id", activityId.toString()) }
                }
                .decodeList<ActivityOwnerResponse>()
                .firstOrNull()
            
            // An id with no row is reported as a failure, not a silent success.
            if (activity == null) {
                return Result.failure(Exception("聚會不存在"))
            }
            
            // UUID.toString() is lowercase, so the stored user_id must be in that same form for
            // the owner to pass.
            if (activity.userId != userId.toString()) {
                return Result.failure(Exception("只能刪除自己創建的聚會"))
            }
            
            // 執行刪除
            client.from("activity")
                .delete {
                    filter { 
                        eq("id", activityId.toString())
                        // Filtering on user_id as well keeps the delete to the caller's own row
                        // even if ownership changed after the check above; zero matched rows still
                        // reach Result.success.
                        eq("user_id", userId.toString())
                    }
                }
            
            Log.d("CalendarRepository", "Successfully deleted activity")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("CalendarRepository", "Error deleting activity", e)
            Result.failure(e)
        }
    }
    
    /**
     * 刪除事件（只能刪除自己創建的）
     */
    suspend fun deleteEvent(eventId: UUID): Result<Unit> {
        val userId = getCurrentUserId()
            ?: return Result.failure(Exception("Not authenticated"))
        
        return try {
            Log.d("CalendarRepository", "Deleting event $eventId by user $userId")
            
            // 先檢查這個事件是否是當前用戶創建的
            val event = client.from("event")
                .select(Columns.list("user_id")) {
                    filter { eq("id", eventId.toString()) }
                }
                .decodeList<EventOwnerResponse>()
                .firstOrNull()
            
            if (event == null) {
                return Result.failure(Exception("事件不存在"))
            }
            
            if (event.userId != userId.toString()) {
                return Result.failure(Exception("只能刪除自己創建的事件"))
            }
            
            // 執行刪除
            client.from("event")
                .delete {
                    filter { 
                        eq("id", eventId.toString())
                        // Same owner filter as in deleteActivity, so the delete never reaches
                        // another user's event.
                        eq("user_id", userId.toString())
                    }
                }
            
            Log.d("CalendarRepository", "Successfully deleted event")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("CalendarRepository", "Error deleting event", e)
            Result.failure(e)
        }
    }

    companion object
}
