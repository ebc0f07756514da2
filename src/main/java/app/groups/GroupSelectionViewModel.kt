/*
 * Keeps the group-selection state in one StateFlow of GroupsUiState, which repository loads fill
 * and filter and follow changes edit. Creating the view model starts a forced load. reloadGroups
 * cancels any running load and starts loadGroups, which picks a logged-out or logged-in path and
 * retries failures. setFilter switches the filter at once and runs a delayed fallback check, while
 * onFollowedIdsChanged rebuilds the followed list from groups already loaded. Every write copies
 * the latest state, so fields that an update does not name keep their earlier values.
 */
package app.groups

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.model.GroupFilterType
import com.zalrivel.zalrivel.data.repository.AuthRepository
import com.zalrivel.zalrivel.data.repository.GroupRepository
import com.zalrivel.zalrivel.domain.model.Group
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException

/**
 * Loads the user's followed groups and all groups and tracks the group filter
 */
class GroupSelectionViewModel(context: Context?): ViewModel() {
    
    companion object {
        @Volatile
        private var INSTANCE: GroupSelectionViewModel? = null

        /** The one groups manager the feed, calendar and collection share. */
        fun getInstance(context: Context?): GroupSelectionViewModel =
            INSTANCE ?: synchronized(this) { INSTANCE ?: GroupSelectionViewModel(context).also { INSTANCE = it } }
    }

    private val groupRepository = GroupRepository(context)
    private val authRepository = AuthRepository()
    
    // Groups state flow 
    private val _groupsState = MutableStateFlow(
        GroupsUiState(
            filterType = GroupFilterType.FollowedOnly,
            followedGroupIds = emptySet(),
            followedGroups = emptyList(),
            allGroups = emptyList(),
            filteredGroups = emptyList(),
            isLoading = false,
            hiddenGroupIds = emptySet(), searchQuery = null, selectedGroupTags = emptySet()
        )
    )

    /**
     * Read-only view of the state; only this class writes to _groupsState.
     */
    val groupsFlow: StateFlow<GroupsUiState> = _groupsState.asStateFlow()

    /** The groups the filter selects (none for all content); publish keeps it with groupsFlow. */
    private val _filterTypeState = MutableStateFlow<List<Group>>(emptyList())
    val filterTypeFlow: StateFlow<List<Group>> = _filterTypeState.asStateFlow()

    /** Sets the state, the selected groups first, so a groupsFlow collector reads them as they stand. */
    private fun publish(state: GroupsUiState) {
        _filterTypeState.value = when (val type = state.filterType) {
            is GroupFilterType.AllContent -> emptyList()
            is GroupFilterType.FollowedOnly -> state.followedGroups
            is GroupFilterType.SpecificGroup -> state.allGroups.filter { it.id == type.groupId.toString() }
        }
        _groupsState.value = state
    }
    
    /**
     * Attempt counter shared by all loads; loadGroups sets it to zero on entry, so each new load
     * starts at attempt one.
     */
    private var retryCount = 0
    private val maxRetries = 3
    /**
     * Pending filter check, which the next setFilter call cancels.
     */
    private var filterDebounceJob: kotlinx.coroutines.Job? = null
    /**
     * Running load, which reloadGroups cancels before it starts another.
     */
    private var refreshJob: kotlinx.coroutines.Job? = null
    
    /**
     * Starts a load with forceReload set to true as soon as the view model is created.
     */
    init {
        reloadGroups(true)
        viewModelScope.launch {
            loadInitial()
        }
    }

    private suspend fun loadInitial() {
    }
    
    /**
     * Load groups depending on the login state, retrying on errors
     */
    private suspend fun loadGroups(forceReload: Boolean = false) {
        retryCount = 0
        
        // Allows at most maxRetries attempts: with 3, the first two failures each wait 1s, and the
        // third failure ends in the fallback branch.
        while (retryCount < maxRetries) {
            // Set at the start of every attempt and cleared only on success or after the last
            // failure, so it stays true across retries.
            _groupsState.value = _groupsState.value.copy(isLoading = true)

            try {
                val currentUser = authRepository.getCurrentUser()
                
                // A null user selects the logged-out path, which loads only all groups and leaves
                // the followed fields unchanged.
                if (currentUser == null) {
                    // If not logged in - load all groups only
                    val allGroups = groupRepository.getAllGroups(forceRefresh = forceReload)
                    
                    publish(_groupsState.value.copy(
                        filterType = GroupFilterType.AllContent,
                        allGroups = allGroups,
                        isLoading = false,
                        filteredGroups = allGroups
                    ))
                    
                    Log.d("UserGroupsManager", "Loaded ${allGroups.size} groups (not logged in)")
                    retryCount = 0 // Reset on success
                    return
                } else {
                    // If logged in - load both followed groups and all groups
                    val followedGroups = groupRepository.getFollowedGroups(currentUser.id)
                    val followedIds = groupRepository.getFollowedGroupIds(currentUser.id)
                    val allGroups = groupRepository.getAllGroups(forceRefresh = forceReload)
                    
                    // The logged-in path defaults to FollowedOnly; both paths set filteredGroups
                    // to all groups.
                    publish(_groupsState.value.copy(
                        filterType = GroupFilterType.FollowedOnly,
                        followedGroupIds = followedIds,
                        followedGroups = followedGroups,
                        allGroups = allGroups,
                        isLoading = false,
                        filteredGroups = allGroups
                    ))
                    
                    Log.d("UserGroupsManager", "Successfully loaded ${followedGroups.size} followed groups and ${allGroups.size} total groups")
                    retryCount = 0 // Reset on success
                    return
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // An exception from any repository call, other than cancellation, counts as one
                // failed attempt.
                retryCount++
                Log.e("UserGroupsManager", "Error loading groups (attempt $retryCount/$maxRetries)", e)
                
                // After the last failure the earlier group lists stay in place; only the filter
                // switches to AllContent and loading ends.
                if (retryCount >= maxRetries) {
                    // Final fallback when all retries fail
                    publish(_groupsState.value.copy(
                        filterType = GroupFilterType.AllContent,
                        isLoading = false
                    ))
                    Log.e("UserGroupsManager", "Failed to load groups after $maxRetries attempts")
                    return
                } else {
                    // Wait before retry
                    kotlinx.coroutines.delay(1000)
                }
            }
        }
    }
    
    /**
     * Reload data
     */
    fun reloadGroups(forceReload: Boolean = false) {
        // Cancelling first keeps only the latest request's load running.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch { loadGroups(forceReload) }
    }
    
    /**
     * Set filter type
     */
    fun setFilter(filterType: GroupFilterType) {
        Log.d("UserGroupsManager", "Setting filter type: $filterType")
        // Debounce: a call within 300ms of the previous one cancels that call's pending check, so
        // only the last filter gets checked.
        filterDebounceJob?.cancel()
        filterDebounceJob = viewModelScope.launch {
            // The chosen filter appears at once; only the fallback check waits.
            publish(_groupsState.value.copy(filterType = filterType))
            kotlinx.coroutines.delay(300)
            
            val currentState = _groupsState.value
            
            // Reads the state after the delay, so FollowedOnly with an empty followedGroupIds set
            // turns into AllContent 300ms later.
            if (currentState.filterType is GroupFilterType.FollowedOnly) {
                if (currentState.followedGroupIds.isEmpty()) {
                    Log.w("UserGroupsManager", "FollowedOnly filter with no followed groups, falling back to AllContent")
                    publish(currentState.copy(filterType = GroupFilterType.AllContent))
                }
            }
        }
    }

    /**
     * Update followed group IDs immediately
     */
    fun onFollowedIdsChanged(newFollowedIds: Set<String>) {
        val currentState = _groupsState.value
        
        // Followed groups come only from allGroups, so an id with no loaded group stays in
        // followedGroupIds but gets no entry here.
        val updatedFollowedGroups = currentState.allGroups
            .filter { newFollowedIds.contains(it.id) }
            .sortedBy { it.name }
        
        publish(currentState.copy(
            followedGroupIds = newFollowedIds,
            followedGroups = updatedFollowedGroups
        ))
        
        // Tests the filter from before the update; an empty set under FollowedOnly goes through
        // setFilter, so the switch happens in that coroutine.
        if (newFollowedIds.isEmpty() && currentState.filterType is GroupFilterType.FollowedOnly) {
            setFilter(GroupFilterType.AllContent)
        }
        
        Log.d("UserGroupsManager", "Updated followed groups immediately: ${newFollowedIds.size} groups")
    }
}
