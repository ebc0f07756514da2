package com.zalrivel.zalrivel.data.repository

import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.domain.model.CalendarItem
import io.github.jan.supabase.SupabaseClient
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.Json

/**
 * Calendar repository for fetching calendar items (events and activities).
 */
class CalendarRepository {
    companion object {
        private const val TAG = "CalendarRepository"
        /**
         * The literal 'Z' is written, not derived from the value, so this formatter is only
         * correct for times already shifted to UTC. Output keeps milliseconds and drops any finer
         * fraction.
         */
        private val UTC_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    }

    private val client: SupabaseClient = SupabaseService.getInstance()
    private val json = Json {
        c = true
        d = true
    }

    /**
     * Fetch all calendar items (events + activities) using parallel execution.
     */
    private suspend fun fetchAllCalendarItemsOptimized(startDate: String, endDate: String): List<CalendarItem> = coroutineScope {
        try {
            // Execute both fetch operations in parallel
            val eventsDeferred = async { fetchAllJoinedEventsOptimized(startDate, endDate) }
            val activitiesDeferred = async { fetchAllJoinedActivitiesOptimized(startDate, endDate) }

            // If either fetch throws, coroutineScope cancels the other and rethrows, so the catch
            // below returns an empty list rather than partial results.
            val events = eventsDeferred.await()
            val activities = activitiesDeferred.await()

            // Combine and sort
            (events.map { it.toCalendarItem() } + activities.map { it.toCalendarItem() })
                .sortedBy { it.startsAt }
        } catch (e: Exception) {
            println("⚠️ [CalendarRepository] Network error fetching all calendar items: $e")
            emptyList()
        }
    }

    /**
     * Fetch calendar items for a specific group using parallel execution.
     */
    private suspend fun fetchCalendarItemsForGroupOptimized(
        groupId: UUID,
        startDate: String,
        endDate: String
    ): List<CalendarItem> = coroutineScope {
        // Execute both fetch operations in parallel
        val eventsDeferred = async { fetchGroupEventsOptimized(groupId, startDate, endDate) }
        // No catch here, so a failure reaches the caller and cancels the fetches for every other
        // group.
        val activitiesDeferred = async { fetchGroupActivitiesOptimized(groupId, startDate, endDate) }

        val events = eventsDeferred.await()
        val activities = activitiesDeferred.await()

        // Combine and sort
        (events.map { it.toCalendarItem() } + activities.map { it.toCalendarItem() })
            .sortedBy { it.startsAt }
    }

    /**
     * Fetch calendar items for multiple groups (optimized batch query).
     */
    private suspend fun fetchCalendarItemsForGroupsOptimized(
        groupIds: List<UUID>,
        startDate: String,
        endDate: String
    ): List<CalendarItem> = coroutineScope {
        // An empty input returns at once without launching any coroutines.
        if (groupIds.isEmpty()) return@coroutineScope emptyList()

        try {
            // Execute all group fetches in parallel
            val deferredResults = groupIds.map { groupId ->
                async { fetchCalendarItemsForGroupOptimized(groupId, startDate, endDate) }
            }

            // One failing group discards the results of all groups and yields an empty list.
            deferredResults.flatMap { it.await() }
                .sortedBy { it.startsAt }
        } catch (e: Exception) {
            println("❌ Failed to fetch calendar items for groups: $e")
            emptyList()
        }
    }

    // ========================================================================
    // Helpers
    // ========================================================================

    private fun toUTCString(time: LocalDateTime): String {
        // Assume the LocalDateTime is in Asia/Taipei timezone and convert to UTC
        val utcTime = time.atZone(ZoneId.of("Asia/Taipei"))
            .withZoneSameInstant(ZoneOffset.UTC)
        // Taipei is UTC+8, so 09:30:00 there becomes "01:30:00.000Z". Times before 08:00 fall on
        // the previous UTC day.
        return utcTime.format(UTC_FORMATTER)
    }
}
