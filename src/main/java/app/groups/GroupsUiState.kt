/*
 * Holds the groups screen's state: filter type, followed and hidden ids, group lists, loading
 * flag, optional search query and selected tags.
 */
package app.groups

import com.zalrivel.zalrivel.data.model.GroupFilterType
import com.zalrivel.zalrivel.domain.model.Group

data class GroupsUiState(
    val filterType: GroupFilterType,
    val followedGroupIds: Set<String>,
    val followedGroups: List<Group>,
    val allGroups: List<Group>,
    val hiddenGroupIds: Set<String>,
    val isLoading: Boolean,
    val searchQuery: String?,
    val filteredGroups: List<Group>,
    val selectedGroupTags: Set<String>,
)
