/*
 * Loads one group's calendar for a date range by running the events helper and the activities
 * helper concurrently. It then maps both result lists to EnhancedCalendarItem and orders them by
 * start time. Any failure ends in an empty list instead of an exception.
 */
package com.zalrivel.zalrivel.data.repository

import com.zalrivel.zalrivel.data.model.toPostgreSQLArray
import com.zalrivel.zalrivel.domain.model.EnhancedCalendarItem
import kotlinx.coroutines.async
import java.util.UUID

/**
 * Body of [CalendarRepository.fetchCalendarItemsForGroupOptimized] — fetches calendar events and
 * activities for a group in parallel, combines them, and sorts by start time.
 */
suspend fun fetchCalendarItemsForGroupOptimizedBody(
    repository: CalendarRepository,
    groupId: UUID,
    startDate: String,
    endDate: String,
): List<EnhancedCalendarItem> =
    kotlinx.coroutines.coroutineScope {
        // Both helpers already catch their own errors and return empty lists, so this catch only
        // sees failures outside them, such as during parameter conversion or item mapping.
        try {
            // Use array format for PostgreSQL RPC functions (single group becomes array of one)
            val groupIdsParam = groupId.toPostgreSQLArray()

            // Create deferred calls for parallel execution with optimized functions
            val eventsDeferred =
                async {
                    // Started with async inside coroutineScope, so both requests run at the same
                    // time and the scope returns only after both finish.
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
            // Awaiting events first does not serialize the work, because the activities call is
            // already running. If one helper fails, its list is empty and the result holds only
            // the other's items. Unlike the multi-group version there is no dedup, and the stable
            // sort keeps events ahead of activities on equal startedAt.
            val activityItems = activitiesDeferred.await()

            // Convert to domain models and combine
            (eventItems.map { it.toCalendarItem() } + activityItems.map { it.toCalendarItem() })
                .sortedBy { it.startedAt }
        } catch (e: Exception) {
            // The error is printed and not rethrown, so callers cannot tell a failure from an
            // empty range.
            println("⚠️ [CalendarRepository] Network error fetching group calendar items: $e")
            emptyList()
        }
    }
