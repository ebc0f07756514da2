package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.service.FileUploadService
import com.zalrivel.zalrivel.domain.model.CreateEventData
import io.github.jan.supabase.postgrest.from
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.UUID

class CalendarRepository {
    private val client = SupabaseService.getInstance()
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun updateEvent(eventId: UUID, data: CreateEventData, removeImage: Boolean): Result<Unit> {
        val userId = getCurrentUserId() ?: return Result.failure(Exception("Not authenticated"))
        return try {
            Log.d("CalendarRepository", "Updating event $eventId")

            // Upload new image if provided
            var mediaUrl: String? = null
            if (data.imageData != null) {
                try {
                    // A null or unrecognised content type falls back to the jpg extension.
                    val extension = when (data.contentType) {
                        "image/png" -> "png"
                        "image/gif" -> "gif"
                        "image/webp" -> "webp"
                        else -> "jpg"
                    }
                    // A random UUID name keeps separate uploads from overwriting each other.
                    val fileName = "${UUID.randomUUID()}.$extension"
                    mediaUrl = FileUploadService.getInstance().uploadGenericMedia(data.imageData, fileName)
                    Log.d("CalendarRepository", "Event image uploaded successfully: $mediaUrl")
                } catch (e: Exception) {
                    Log.e("CalendarRepository", "Failed to upload event image", e)
                }
            }

            // Update event
            client.from("event").update(
                {
                    set("title", data.title)
                    set("description", data.description)
                    set("started_at", toUTCString(data.startedAt))
                    set("ended_at", toUTCString(data.endedAt))
                    set("location", data.location)
                    set("type", data.type)
                    // removeImage takes precedence over a newly uploaded image. If neither
                    // applies, media_url is left out of the update and keeps its stored value.
                    if (removeImage) {
                        set("media_url", null as String?)
                    } else if (mediaUrl != null) {
                        set("media_url", mediaUrl)
                    }
                },
            ) {
                filter {
                    eq("id", eventId.toString())
                    // Matching on user_id as well limits the update to events owned by the current
                    // user.
                    eq("user_id", userId.toString())
                }
            }

            // Update event-group associations
            try {
                // Associations are replaced wholesale: every row for this event is deleted, then
                // one row is inserted per group id. An empty groupIds therefore leaves the event
                // with no groups. Errors here are only logged, so the method still returns
                // success.
                client.from("event_group").delete {
                    filter { eq("event_id", eventId.toString()) }
                }

                if (data.groupIds.isNotEmpty()) {
                    data.groupIds.forEach { groupId ->
                        client.from("event_group").insert(
                            listOf(
                                buildJsonObject {
                                    put("event_id", eventId.toString())
                                    put("group_id", groupId.toString())
                                },
                            ),
                        )
                    }
                    Log.d("CalendarRepository", "Successfully updated event-group associations")
                }
            } catch (e: Exception) {
                Log.e("CalendarRepository", "Error updating event-group associations", e)
            }

            Log.d("CalendarRepository", "Successfully updated event")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("CalendarRepository", "Error updating event", e)
            Result.failure(e)
        }
    }

    companion object
}
