package com.zalrivel.zalrivel.data.repository

import com.zalrivel.zalrivel.data.model.EventGroupResponse
import com.zalrivel.zalrivel.data.model.EventIdCountResponse
import com.zalrivel.zalrivel.data.model.EventResponse
import com.zalrivel.zalrivel.data.model.GroupResponse
import com.zalrivel.zalrivel.data.model.OptimizedCalendarItemResponse
import com.zalrivel.zalrivel.data.model.ProfileResponse
import com.zalrivel.zalrivel.data.model.SimpleIdResponse
import com.zalrivel.zalrivel.data.remote.SupabaseService
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import java.util.UUID

class CalendarRepository {
    private val client = SupabaseService.getInstance()

    companion object

    /**
     * Returns null both when no event row matches the id and when any unguarded query fails, so
     * callers cannot tell the two apart. Group and profile lookups fail softly and only blank
     * their own fields.
     */
    suspend fun fetchEventDetail(eventId: UUID): OptimizedCalendarItemResponse? {
        return try {
            val event = client.from("event")
                .select {
                    filter { eq("id", eventId.toString()) }
                }
                .decodeList<EventResponse>()
                .firstOrNull() ?: return null

            // Each count is the number of rows returned for the event, so every matching row is
            // fetched. Only one column is selected to keep each row small.
            val totalLikes = client.from("event_like")
                .select(columns = Columns.list("event_id")) {
                    filter { eq("event_id", eventId.toString()) }
                }
                .decodeList<EventIdCountResponse>()
                .size
            val totalComments = client.from("event_comment")
                .select(columns = Columns.list("id")) {
                    filter { eq("event_id", eventId.toString()) }
                }
                .decodeList<SimpleIdResponse>()
                .size
            val totalJoins = client.from("has_joined_event")
                .select(columns = Columns.list("event_id")) {
                    filter { eq("event_id", eventId.toString()) }
                }
                .decodeList<EventIdCountResponse>()
                .size

            // With no current user, both per-user flags are false and their queries are skipped.
            val currentUserId = this.getCurrentUserId()
            val isLikedByUser = if (currentUserId != null) {
                client.from("event_like")
                    .select(columns = Columns.list("event_id")) {
                        filter {
                            eq("event_id", eventId.toString())
                            eq("user_id", currentUserId.toString())
                        }
                    }
                    .decodeList<EventIdCountResponse>()
                    .isNotEmpty()
            } else false
            val isJoinedByUser = if (currentUserId != null) {
                hasJoinedEvent(eventId)
            } else false

            // Fetch groups linked to this event
            android.util.Log.d("CalendarRepository", "Fetching groups for event: $eventId")
            // A failure here yields no groups rather than aborting, so the event still loads
            // without group data.
            val eventGroups = try {
                val entries = client.from("event_group")
                    .select { filter { eq("event_id", eventId.toString()) } }
                    .decodeList<EventGroupResponse>()
                android.util.Log.d("CalendarRepository", "Found ${entries.size} event_group entries")
                entries
            } catch (e: Exception) {
                android.util.Log.e("CalendarRepository", "Error fetching event_group entries", e)
                emptyList<EventGroupResponse>()
            }
            val groupIds = eventGroups.map { it.groupId }
            android.util.Log.d("CalendarRepository", "Group IDs from event_group: $groupIds")

            val groups = if (groupIds.isNotEmpty()) {
                try {
                    // All groups are loaded and then narrowed down to the linked IDs
                    val allGroups = client.from("group")
                        .select()
                        .decodeList<GroupResponse>()
                    // The result keeps the order of the full group list, not of the event_group
                    // rows. That order decides which group becomes the primary one below.
                    val filteredGroups = allGroups.filter { it.id in groupIds }
                    android.util.Log.d("CalendarRepository", "Found ${filteredGroups.size} groups from ${allGroups.size} total groups")
                    filteredGroups
                } catch (e: Exception) {
                    android.util.Log.e("CalendarRepository", "Error fetching groups", e)
                    emptyList<GroupResponse>()
                }
            } else {
                android.util.Log.d("CalendarRepository", "No group IDs found, returning empty list")
                emptyList<GroupResponse>()
            }
            val groupNames = groups.map { it.name }
            android.util.Log.d("CalendarRepository", "Group names for event: $groupNames")
            // With no linked groups, every creatorGroup field below is null.
            val primaryGroup = groups.firstOrNull()

            // A failed or empty profile lookup leaves creatorName and creatorAvatar null but still
            // returns the event.
            val profile = try {
                client.from("profile")
                    .select {
                        filter { eq("id", event.userId) }
                    }
                    .decodeList<ProfileResponse>()
                    .firstOrNull()
            } catch (_: Exception) {
                null
            }

            // The group's iconUrl wins, and avatarUrl is used only when iconUrl is null.
            val finalCreatorIcon = primaryGroup?.iconUrl ?: primaryGroup?.avatarUrl

            OptimizedCalendarItemResponse(
                id = event.id,
                title = event.title,
                description = event.description,
                startedAt = event.startedAt,
                endedAt = event.endedAt,
                createdAt = event.createdAt,
                updatedAt = event.updatedAt,
                itemType = "event",
                mediaUrl = event.mediaUrl,
                creatorId = event.userId,
                creatorGroupId = primaryGroup?.id,
                creatorGroupName = primaryGroup?.name,
                creatorGroupIcon = finalCreatorIcon,
                creatorName = profile?.username,
                creatorAvatar = profile?.avatarUrl,
                totalLikes = totalLikes,
                totalComments = totalComments,
                totalJoins = totalJoins,
                isLikedByUser = isLikedByUser,
                isJoinedByUser = isJoinedByUser,
                eventType = event.type,
                status = event.status,
                taggedGroupIds = groupNames,
                location = event.location
            )
        } catch (e: Exception) {
            // Reached only by failures in the event, count or per-user queries, since the other
            // lookups catch their own errors.
            android.util.Log.e("CalendarRepository", "Error fetching event detail", e)
            null
        }
    }

}
