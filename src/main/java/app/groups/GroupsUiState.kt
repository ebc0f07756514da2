package app.groups

import com.zalrivel.zalrivel.domain.model.MusicGroup

/**
 * Data class, so equality covers every field and each change produces a distinct state.
 */
data class GroupsUiState(
    val filterType: GroupFilterType,
    val followedGroupIds: Set<String>,
    val followedGroups: List<MusicGroup>,
    val allGroups: List<MusicGroup>,
    val hiddenGroupIds: Set<String>,
    val isLoading: Boolean,
    val searchQuery: String?,
    val filteredGroups: List<MusicGroup>,
    val selectedGroupTags: Set<String>,
)
