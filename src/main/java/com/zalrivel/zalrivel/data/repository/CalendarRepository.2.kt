package com.zalrivel.zalrivel.data.repository

import android.util.Log

import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.service.FileUploadService
import com.zalrivel.zalrivel.domain.model.CreateActivityData

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.UUID

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class CalendarRepository {
    private val client: SupabaseClient = SupabaseService.getInstance()
    private val json = Json { ignoreUnknownKeys = true }

    companion object

    /**
     * Creates a new activity and links it to groups.
     *
     * @param data The activity data, including the optional image, its MIME type and the IDs of the
     * groups to associate with this activity
     */
    suspend fun createActivity(
        data: CreateActivityData,
    ): Result<UUID> {
        // Checked before any upload, so an unauthenticated call stores nothing.
        val currentUserId =
            getCurrentUserId() ?: return Result.failure(Exception("Not authenticated"))

        return try {
            Log.d("CalendarRepository", "Creating new activity: ${data.title}")

            // Upload image if provided
            var uploadedMediaUrl: String? = null
            // A failed upload is only logged; the activity is still created with a null media_url.
            if (data.imageData != null) {
                try {
                    val extension =
                        when (data.contentType) {
                            "image/webp" -> "webp"
                            "image/jpeg" -> "jpg"
                            "image/png" -> "png"
                            "image/gif" -> "gif"
                            else -> "jpg"
                        }
                    // A random file name keeps uploads from overwriting each other. A missing or
                    // unlisted content type falls back to the jpg extension.
                    val fileName = "${UUID.randomUUID()}.$extension"
                    uploadedMediaUrl =
                        FileUploadService.getInstance()
                            .uploadGenericMedia(data.imageData, fileName)
                    Log.d("CalendarRepository", "Activity image uploaded successfully: $uploadedMediaUrl")
                } catch (e: Exception) {
                    Log.e("CalendarRepository", "Failed to upload activity image", e)
                }
            }

            // Create the activity
            try {
                // The id is generated here rather than by the database, so it can be returned to
                // the caller and reused for the group links without reading the inserted row back.
                val activityId = UUID.randomUUID()
                client
                    .from("activity")
                    .insert(
                        buildJsonObject {
                            put("id", activityId.toString())
                            put("user_id", currentUserId.toString())
                            put("title", data.title)
                            put("description", data.description)
                            put("started_at", toUTCString(data.startedAt))
                            put("ended_at", toUTCString(data.endedAt))
                            put("location", data.location)
                            put("contact", data.contact)
                            put("type", data.type)
                            put("media_url", uploadedMediaUrl)
                            put("is_verified", true)
                            // created_at is the current Asia/Taipei wall-clock time, passed
                            // through the same conversion as the start and end times.
                            put("created_at", toUTCString(LocalDateTime.now(ZoneId.of("Asia/Taipei"))))
                        },
                    )

                // Links are inserted one at a time. If one fails, the rest are skipped, links
                // already inserted stay, and the activity is still reported as created.
                if (data.groupIds.isNotEmpty()) {
                    try {
                        // Link the activity to groups
                        for (groupId in data.groupIds) {
                            client
                                .from("activity_group")
                                .insert(
                                    buildJsonObject {
                                        put("activity_id", activityId.toString())
                                        put("group_id", groupId.toString())
                                    },
                                )
                        }
                        Log.d("CalendarRepository", "Successfully created activity-group associations")

                    } catch (e: Exception) {
                        Log.e("CalendarRepository", "Error creating activity-group associations", e)
                        // We'll continue even if group linking fails
                    }
                }

                Log.d("CalendarRepository", "Successfully created activity")
                Result.success(activityId)

            } catch (e: Exception) {
                Log.e("CalendarRepository", "Error creating activity", e)
                Result.failure(e)
            }

        } catch (e: Exception) {
            Log.e("CalendarRepository", "Error creating activity", e)
            Result.failure(e)
        }
    }
}
