/*
 * Converts UI group filters and id strings into the data layer's UUID-based types, replacing or
 * dropping strings that do not parse.
 */
package ui.calendar

import app.groups.AllContentFilter
import app.groups.FollowedOnlyFilter
import com.zalrivel.zalrivel.app.groups.GroupFilter
import app.groups.SpecificGroupFilter
import com.zalrivel.zalrivel.data.model.GroupFilterType
import java.util.UUID

object GroupFilters {
    fun toGroupFilterType(filter: GroupFilter): GroupFilterType = when (filter) {
        is AllContentFilter -> GroupFilterType.AllContent
        is SpecificGroupFilter -> {
            // A groupId that fails to parse becomes a new random UUID on each call, so two calls
            // with the same bad id give different filters.
            val groupUuid = try { UUID.fromString(filter.groupId) } catch (e: Exception) { UUID.randomUUID() }
            GroupFilterType.SpecificGroup(groupUuid)
        }
        is FollowedOnlyFilter -> GroupFilterType.FollowedOnly
    }

    /**
     * Strings that fail to parse are skipped, and equal UUIDs collapse into one set entry.
     */
    fun toUuidSet(strings: Set<String>): Set<UUID> = strings.mapNotNull { s ->
        try { UUID.fromString(s) } catch (e: Exception) { null }
    }.toSet()
}
