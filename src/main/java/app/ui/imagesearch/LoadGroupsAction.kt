/*
 * Fetches every group from the repository into the controller state and clears groupsLoading
 * either way; if the fetch throws, the group list becomes empty rather than keeping older entries.
 */
package app.ui.imagesearch

import android.util.Log
import kotlinx.coroutines.flow.update

/**
 * Load available groups.
 */
suspend fun ImageSearchController.loadGroups() {
    try {
        val groups = groupRepository.getAllGroups()
        state.update { it.copy(groups = groups, groupsLoading = false) }
        Log.d("ImageSearchViewModel", "Loaded ${groups.size} groups for image search")
    } catch (e: Exception) {
        Log.e("ImageSearchViewModel", "Error loading groups", e)
        state.update {
            it.copy(
                groups = emptyList(),
                groupsLoading = false
            )
        }
    }
}
