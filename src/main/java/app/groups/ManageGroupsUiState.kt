package app.groups

import com.zalrivel.zalrivel.domain.model.MusicGroup

/**
 * UI 狀態
 */
data class ManageGroupsUiState(
    val isLoading: Boolean,
    val hasLoadedInitialData: Boolean,
    val errorMessage: String?,
    val allGroups: List<MusicGroup>,
    val localFollowedGroupIds: Set<String>,
    val initialFollowedGroupIds: Set<String>,
    val searchText: String,
    val selectedGroupTypes: Set<String>,
    val filteredGroups: List<MusicGroup>
)
