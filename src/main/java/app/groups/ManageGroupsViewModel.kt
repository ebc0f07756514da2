/*
 * Holds the group-follow screen's state in one StateFlow and changes it only through
 * copy-on-update. loadGroups fetches all groups and the signed-in user's followed IDs and seeds
 * both the editable and the baseline follow sets. Search, type and follow toggles then edit the
 * state locally. saveFollowedGroups diffs the edited set against the baseline, sends one call per
 * changed group, and moves the baseline to what the server holds; loading and saving share
 * isLoading.
 */
package app.groups

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.repository.GroupRepository
import com.zalrivel.zalrivel.domain.model.MusicGroup
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ManageGroups ViewModel
 */
class ManageGroupsViewModel : ViewModel() {

    /**
     * Starts empty with hasLoadedInitialData false; every later change goes through _state.update,
     * which applies each edit to the latest value.
     */
    private val _state = MutableStateFlow(
        ManageGroupsUiState(
            isLoading = false,
            hasLoadedInitialData = false,
            errorMessage = null,
            allGroups = emptyList(),
            localFollowedGroupIds = emptySet(),
            initialFollowedGroupIds = emptySet(),
            searchText = "",
            selectedGroupTypes = emptySet(),
            filteredGroups = emptyList()
        )
    )
    val state: StateFlow<ManageGroupsUiState> = _state.asStateFlow()

    private val supabase = SupabaseService.getInstance()
    private val repository = GroupRepository()

    companion object {
        private const val TAG = "ManageGroupsViewModel"

        /**
         * 過濾群組（純函數）
         */
        fun filterGroups(
            groups: List<MusicGroup>,
            searchText: String,
            selectedGroupTypes: Set<String>
        ): List<MusicGroup> {
            // The type filter runs first, then the name search, and each passes everything through
            // when empty. A group with null tags is dropped whenever any type is selected. For
            // example, with types {A} and search bo, a group tagged [A, B] named Bobby is kept,
            // and one tagged only [B] is dropped at the first step.
            return (
                    groups.filter { group ->
                        // 團體類型過濾
                        if (selectedGroupTypes.isNotEmpty()) {
                            // group.tags 可能是 null
                            group.tags?.any { it in selectedGroupTypes } ?: false
                        } else {
                            true
                        }
                    }
                        .let { filtered ->
                            // 搜尋過濾
                            if (searchText.isNotEmpty()) {
                                filtered.filter { group ->
                                    group.name.contains(searchText, ignoreCase = true)
                                }
                            } else {
                                filtered
                            }
                        })
        }
    }

    /**
     * 載入群組和用戶偏好
     */
    fun loadGroups() {
        // Runs in viewModelScope, so it is cancelled with the ViewModel; two calls can overlap,
        // and whichever finishes last sets the state.
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }

            try {
                val groupsWithFollow = repository.getAllGroups()

                // 轉換為 MusicGroup
                val groups = groupsWithFollow.map { dto ->
                    MusicGroup(
                        id = dto.id,
                        name = dto.name,
                        avatarUrl = dto.avatarUrl,
                        tags = dto.tags,
                        priority = dto.priority
                    )
                }

                // 取得當前用戶的追蹤設置
                val userId = supabase.auth.currentUserOrNull()?.id
                // A failure fetching follows is logged and treated as following nothing, so the
                // group list still shows; with no signed-in user the set is also empty.
                val followedIds = if (userId != null) {
                    try {
                        repository.getFollowedGroupIds(userId)
                    } catch (e: Exception) {
                        Log.e(TAG, "Failed to load followed groups", e)
                        emptySet()
                    }
                } else {
                    emptySet<String>()
                }

                // Both follow sets start equal, so nothing counts as changed, and earlier unsaved
                // toggles are replaced. filteredGroups is rebuilt with the current search and
                // types, so those survive a reload.
                _state.update {
                    it.copy(
                        isLoading = false,
                        hasLoadedInitialData = true,
                        errorMessage = null,
                        allGroups = groups,
                        localFollowedGroupIds = followedIds,
                        initialFollowedGroupIds = followedIds,
                        filteredGroups = filterGroups(groups, it.searchText, it.selectedGroupTypes)
                    )
                }
            } catch (e: Exception) {
                // allGroups and the follow sets keep their previous values; only the flag and the
                // message change.
                Log.e(TAG, "Failed to load groups", e)
                _state.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = "載入失敗：${e.message}"
                    )
                }
            }
        }
    }

    fun updateSearchText(query: String) {
        _state.update { it.copy(searchText = query, filteredGroups = filterGroups(it.allGroups, query, it.selectedGroupTypes)) }
    }

    /**
     * filteredGroups is recomputed in the same update, so the list and the selected types never
     * disagree.
     */
    fun toggleGroupType(type: String) {
        _state.update {
            val newTypes = if (it.selectedGroupTypes.contains(type)) it.selectedGroupTypes - type else it.selectedGroupTypes + type
            it.copy(selectedGroupTypes = newTypes, filteredGroups = filterGroups(it.allGroups, it.searchText, newTypes))
        }
    }

    /**
     * Only the local set changes; nothing reaches the server until saveFollowedGroups, and
     * filteredGroups stays as it is because follow status plays no part in filtering.
     */
    fun toggleFollowStatus(groupId: String) {
        _state.update {
            it.copy(localFollowedGroupIds = if (it.localFollowedGroupIds.contains(groupId)) it.localFollowedGroupIds - groupId else it.localFollowedGroupIds + groupId)
        }
    }

    /**
     * 儲存追蹤變更
     */
    suspend fun saveFollowedGroups() {
        // This suspend function runs in the caller's coroutine, not in viewModelScope, so its
        // lifetime follows the caller.
        _state.update { it.copy(isLoading = true) }

        try {
            val userId = supabase.auth.currentUserOrNull()?.id
            if (userId == null) {
                _state.update { it.copy(isLoading = false, errorMessage = "請先登入") }
                return
            }

            val current = _state.value.localFollowedGroupIds
            val initial = _state.value.initialFollowedGroupIds
            // Only the two set differences are sent. For example, with initial {B, C} and current
            // {A, B}, A is followed and C unfollowed; if unfollowing C fails, saved is {A, B}
            // minus {C} plus {C}, which is {A, B, C}.
            val toFollow = current - initial
            val toUnfollow = initial - current
            val failed = mutableSetOf<String>()

            // 執行更新
            toUnfollow.forEach { groupId ->
                val success = repository.unfollowGroup(userId, groupId)
                // A false result is logged and kept; the loop goes on with the other groups.
                if (!success) {
                    Log.w(TAG, "Failed to unfollow group: $groupId")
                    failed += groupId
                }
            }
            // All unfollows are sent before any follow. A thrown exception ends both loops and
            // skips the baseline update, so changes sent before it stay in the diff for the next
            // save.
            toFollow.forEach { groupId ->
                val success = repository.followGroup(userId, groupId)
                if (!success) {
                    Log.w(TAG, "Failed to follow group: $groupId")
                    failed += groupId
                }
            }
            // What the server now holds: the failed changes stay as they were.
            val saved = current - failed + (initial intersect failed)

            // 更新本地追蹤狀態
            GroupSelectionViewModel.getInstance(null).onFollowedIdsChanged(saved)

            // initial now equals what was saved, so a repeated save sends only the failed changes.
            _state.update {
                // localFollowedGroupIds keeps the user's edits, so groups that failed still differ
                // from the new baseline.
                it.copy(
                    isLoading = false,
                    errorMessage = if (failed.isEmpty()) null else "儲存失敗：${failed.size} 個團體未更新",
                    initialFollowedGroupIds = saved
                )
            }
        } catch (e: Exception) {
            // Reached on a thrown exception rather than a false result; isLoading is cleared and
            // the baseline is left unchanged.
            Log.e(TAG, "Failed to save followed groups", e)
            _state.update {
                it.copy(
                    isLoading = false,
                    errorMessage = "儲存失敗：${e.message}"
                )
            }
        }
    }
}
