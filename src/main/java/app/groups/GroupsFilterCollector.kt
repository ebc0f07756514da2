package app.groups

import androidx.compose.runtime.State

class GroupsFilterCollector(
    private val repository: FriendListLoadEffect,
    private val onResult: (Set<String>) -> Unit,
    private val followedIds: Set<String>,
    private val onDone: () -> Unit,
    private val state: State<ManageGroupsUiState>,
) {
    /**
     * State is read only after load() returns; if it throws, neither onResult nor onDone runs.
     */
    suspend fun collect() {
        repository.load()
        // Only ids that are still among the followed ones are reported back
        onResult(state.value.selectedGroupIds intersect followedIds)
        onDone()
    }
}
