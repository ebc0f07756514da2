package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.service.FileUploadService
import com.zalrivel.zalrivel.domain.model.CreateEventData
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Repository for calendar events.
 */
class CalendarRepository {
    private val client: SupabaseClient = SupabaseService.getInstance()
    private val json = Json { ignoreUnknownKeys = true }

    companion object {
        private const val TAG = "CalendarRepository"
        private const val TAIWAN_TIMEZONE = "Asia/Taipei"
    }

    /**
     * Create a new event.
     * Converts event times to UTC before storing.
     */
    suspend fun createEvent(data: CreateEventData): Result<UUID> {
        // Without a user, this fails before any upload or insert is attempted.
        val userId = getCurrentUserId() ?: return Result.failure(Exception("Not authenticated"))

        return try {
            Log.d(TAG, "Creating new event: ${data.title}")

            // Upload image if provided; a failed upload leaves the event without media
            var mediaUrl: String? = null
            if (data.imageData != null) {
                try {
                    // A null or unrecognised content type falls back to the "jpg" extension.
                    val ext = when (data.contentType) {
                        "image/png" -> "png"
                        "image/gif" -> "gif"
                        "image/webp" -> "webp"
                        else -> "jpg"
                    }
                    // A random file name keeps uploads from overwriting each other.
                    val fileName = "${UUID.randomUUID()}.$ext"
                    mediaUrl = FileUploadService.getInstance().uploadGenericMedia(
                        data.imageData,
                        fileName
                    )
                    Log.d(TAG, "Event image uploaded successfully: $mediaUrl")
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to upload event image", e)
                }
            }

            // The id is generated here rather than read back from the insert, so the event_group
            // rows below can reference it directly.
            val eventId = UUID.randomUUID()

            client.from("event")
                .insert(listOf(
                    buildJsonObject {
                        put("id", eventId.toString())
                        put("user_id", userId.toString())
                        put("title", data.title)
                        put("description", data.description)
                        put("started_at", toUTCString(data.startedAt))
                        put("ended_at", toUTCString(data.endedAt))
                        put("location", data.location)
                        put("type", data.type)
                        put("media_url", mediaUrl)
                        // New events always start unverified and pending.
                        put("is_verified", false)
                        put("status", "pending")
                        // The current time is read as Taipei wall-clock time, then passed through
                        // the same conversion as the event times.
                        put("created_at", toUTCString(LocalDateTime.now(ZoneId.of(TAIWAN_TIMEZONE))))
                    }
                ))

            // Create event-group associations; failures here do not fail the event
            if (data.groupIds.isNotEmpty()) {
                try {
                    // Each group is inserted as its own request; the first failure stops the loop,
                    // rows already inserted stay, and the event is still reported as created.
                    data.groupIds.forEach { groupId ->
                        client.from("event_group")
                            .insert(listOf(
                                buildJsonObject {
                                    put("event_id", eventId.toString())
                                    put("group_id", groupId.toString())
                                }
                            ))
                    }
                    Log.d(TAG, "Successfully created event-group associations")
                } catch (e: Exception) {
                    Log.e(TAG, "Error creating event-group associations", e)
                }
            }

            Log.d(TAG, "Successfully created event")
            // Success only means the event row was inserted; the image and group links may be
            // missing.
            Result.success(eventId)
        } catch (e: Exception) {
            Log.e(TAG, "Error creating event", e)
            Result.failure(e)
        }
    }
}
