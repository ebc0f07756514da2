/*
 * Loads calendar items for several groups over a date range. The group ids are deduplicated and
 * serialized once, and the events and activities helpers run concurrently with that same
 * parameter. Their results are mapped, merged, deduplicated by item id and sorted by start time.
 * An empty group list returns before any request, and failures end in an empty list.
 */
package com.zalrivel.zalrivel.data.repository

import com.zalrivel.zalrivel.data.model.toPostgreSQLArray
import com.zalrivel.zalrivel.domain.model.EnhancedCalendarItem
import kotlinx.coroutines.async
import java.util.UUID

/**
 * Body of [CalendarRepository.fetchCalendarItemsForGroupsOptimized] — fans out to the optimized
 * events/activities RPCs in parallel for the given groups, dedups by id, and sorts by start time.
 */
suspend fun fetchCalendarItemsForGroupsOptimizedBody(
    repository: CalendarRepository,
    groupIds: List<UUID>,
    startDate: String,
    endDate: String,
): List<EnhancedCalendarItem> {
    // With no groups there is nothing to query, so no RPC is issued.
    if (groupIds.isEmpty()) {
        return emptyList()
    }

    return kotlinx.coroutines.coroutineScope {
        // toSet drops repeated ids before serializing, so [g1, g1, g2] is sent as two ids.
        try {
            // Use array format for PostgreSQL RPC functions with optimized functions
            val groupIdsParam = groupIds.toSet().toPostgreSQLArray()

            // Create deferred calls for parallel execution with optimized functions
            val eventsDeferred =
                async {
                    // Both async calls share the one serialized parameter and run concurrently
                    // within coroutineScope.
                    fetchGroupEventsOptimized(
                        repository,
                        startDate,
                        endDate,
                        groupIdsParam,
                    )
                }
            val activitiesDeferred =
                async {
                    fetchGroupActivitiesOptimized(
                        repository,
                        startDate,
                        endDate,
                        groupIdsParam,
                    )
                }

            // Wait for both calls to complete in parallel
            val eventItems = eventsDeferred.await()
            // Each helper returns an empty list on its own failure, so one failed RPC still leaves
            // the other's items.
            val activityItems = activitiesDeferred.await()

            // Convert to domain models and combine
            val allCalendarItems =
                eventItems.map { it.toCalendarItem() } +
                    activityItems.map { it.toCalendarItem() }

            // distinctBy keeps the first occurrence, and events are listed first. Events [a, b]
            // and activities [b, c] therefore give a, b from events, then c. The stable sort then
            // keeps events ahead on equal startedAt.
            allCalendarItems
                .distinctBy { it.id }
                .sortedBy { it.startedAt }
        } catch (e: Exception) {
            // Only failures outside the helpers reach here, and they are printed and swallowed.
            println("⚠️ [CalendarRepository] Network error fetching multiple groups calendar items: $e")
            emptyList()
        }
    }
}
