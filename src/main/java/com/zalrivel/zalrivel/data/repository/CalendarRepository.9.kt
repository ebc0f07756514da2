package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.data.model.GroupFilterType
import com.zalrivel.zalrivel.data.model.ParticipantResult
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.domain.model.EnhancedCalendarItem
import com.zalrivel.zalrivel.domain.model.UserProfile
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import java.time.YearMonth
import java.util.UUID

class CalendarRepository {
    private val client = SupabaseService.getInstance()

    companion object

    /**
     * Fetches the list of visible participants for a specific event.
     */
    suspend fun fetchEventParticipants(eventId: UUID): List<UserProfile> {
        // Any failure yields an empty list, so callers cannot tell an error apart from an event
        // with no visible participants.
        return try {
            Log.d("CalendarRepository", "Fetching participants for event: $eventId")

            val result = client.from("has_joined_event")
                .select(Columns.raw(
                    "user_id, participant:user_id(id, username, avatar_url, is_public, is_moderator, fandom, fandoms, bio)"
                )) {
                    filter {
                        eq("event_id", eventId.toString())
                    }
                    // Newest joins come first, and the filtering below keeps that order.
                    order("created_at", order = Order.DESCENDING)
                }
                .decodeList<ParticipantResult>()

            val currentUserId = getCurrentUserId()

            // Rows whose participant profile is null are dropped. Private profiles are kept only
            // when the row's user is the current user.
            val visibleParticipants = result.mapNotNull { res ->
                val p = res.participant
                if (p != null) {
                    // Include if it's the current user OR if the participant is public
                    if (res.userUUID == currentUserId || p.isPublic == true) {
                        p
                    } else {
                        null
                    }
                } else null
            }

            Log.d("CalendarRepository", "Found ${visibleParticipants.size} visible participants for event")
            visibleParticipants
        } catch (e: Exception) {
            Log.e("CalendarRepository", "Error fetching event participants", e)
            emptyList()
        }
    }

    suspend fun fetchExtendedCalendarItems(
        filterType: GroupFilterType,
        followedGroupIds: Set<UUID>
    ): List<EnhancedCalendarItem> {
        val now = YearMonth.now()
        val allItems = mutableListOf<EnhancedCalendarItem>()

        // Fetch for current month + 2 next months
        for (i in 0..2) {
            // plusMonths rolls into the next year, so starting in November the window covers
            // November, December and January.
            val targetDate = now.plusMonths(i.toLong())
            val m = targetDate.monthValue
            val y = targetDate.year

            // A failed month is skipped, so the result may cover only some of the three months.
            try {
                val items = fetchCalendarItems(filterType, m, y, followedGroupIds)
                allItems.addAll(items)
            } catch (e: Exception) {
                println("⚠️ [CalendarRepository] Network error loading items for $m/$y: $e")
                // Continue with the next months
            }
        }

        // Remove duplicates by id, keeping the first occurrence
        return allItems.distinctBy { it.id }.sortedBy { it.date }
    }
}
