package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.service.FileUploadService
import com.zalrivel.zalrivel.domain.model.CreateActivityData
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class CalendarRepository {

    companion object

    private val client: SupabaseClient = SupabaseService.getInstance()
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    /**
     * Update an existing activity
     * @param activityId The UUID of the activity to update
     * @param data The activity data containing updated information
     * @return Result containing Unit on success or error
     */
    suspend fun updateActivity(activityId: UUID, data: CreateActivityData, removeImage: Boolean = false): Result<Unit> {
        // Returns a failure before any upload or write when no user is signed in.
        val userId = getCurrentUserId() ?: return Result.failure(Exception("Not authenticated"))

        return try {
            Log.d("CalendarRepository", "Updating activity $activityId")

            var mediaUrl: String? = null

            // Upload new image if provided
            if (data.imageData != null) {
                try {
                    val fileExtension = when (data.contentType) {
                        "image/jpeg" -> "jpg"
                        "image/png" -> "png"
                        "image/webp" -> "webp"
                        "image/gif" -> "gif"
                        else -> "jpg"
                    }
                    // A random UUID name keeps each upload from overwriting an earlier file.
                    val fileName = "${UUID.randomUUID()}.$fileExtension"
                    val fileUploadService = FileUploadService.getInstance()
                    mediaUrl = fileUploadService.uploadGenericMedia(data.imageData, fileName)
                    Log.d("CalendarRepository", "Activity image uploaded successfully: $mediaUrl")
                } catch (uploadError: Exception) {
                    Log.e("CalendarRepository", "Failed to upload activity image", uploadError)
                    // Continue with activity update even if image upload fails
                }
            }

            // Update activity row
            client.from("activity").update({
                set("title", data.title)
                set("description", data.description)
                set("started_at", toUTCString(data.startedAt))
                set("ended_at", toUTCString(data.endedAt))
                set("location", data.location)
                set("contact", data.contact)
                set("type", data.type)
                // removeImage wins over a newly uploaded image, so media_url is cleared even when
                // an upload succeeded in this call.
                if (removeImage) {
                    // Explicitly set to null as String? type
                    set("media_url", null as String?)
                } else if (mediaUrl != null) {
                    set("media_url", mediaUrl)
                }
            }) {
                // The row is only changed when it matches both the activity id and the current
                // user.
                filter {
                    eq("id", activityId.toString())
                    eq("user_id", userId.toString())
                }
            }

            // Replace activity-group associations; failures here don't fail the update
            try {
                // Existing associations are deleted first, so an empty groupIds leaves the
                // activity with no groups.
                client.from("activity_group").delete {
                    filter {
                        eq("activity_id", activityId.toString())
                    }
                }

                if (data.groupIds.isNotEmpty()) {
                    for (groupId in data.groupIds) {
                        val association = buildJsonObject {
                            put("activity_id", activityId.toString())
                            put("group_id", groupId.toString())
                        }
                        // One insert per group; an error partway keeps the rows inserted so far
                        // and is only logged, and the method still returns success.
                        client.from("activity_group").insert(listOf(association))
                    }
                    Log.d("CalendarRepository", "Successfully updated activity-group associations")
                }
            } catch (groupError: Exception) {
                Log.e("CalendarRepository", "Error updating activity-group associations", groupError)
            }

            Log.d("CalendarRepository", "Successfully updated activity")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("CalendarRepository", "Error updating activity", e)
            Result.failure(e)
        }
    }

}
