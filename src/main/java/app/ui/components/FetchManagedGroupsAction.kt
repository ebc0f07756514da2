/*
 * Loads the groups a moderator manages into Compose state and sets a loading flag around the
 * remote call. It returns early for non-moderators, a null user id, or a list that already has
 * entries.
 */
package app.ui.components

import android.util.Log
import androidx.compose.runtime.MutableState
import com.zalrivel.zalrivel.data.remote.SupabaseService

/**
 * Fetches groups managed by a user.
 *
 * @param userId The authenticated user's ID.
 * @param isModerator Whether the user has moderator permissions.
 * @param managedGroups State to store fetched groups.
 * @param isLoading State to track loading status.
 */
suspend fun fetchManagedGroups(
    userId: String?,
    isModerator: MutableState<Boolean>,
    managedGroups: MutableState<List<Any?>>,
    isLoading: MutableState<Boolean>
) {
    // Only fetch for moderators
    if (!isModerator.value || userId == null) {
        return
    }
    
    // Don't fetch again if we already have groups cached
    if (managedGroups.value.isNotEmpty()) {
        // An earlier fetch that returned no groups leaves the list empty, so a later call fetches
        // again.
        return
    }

    // Fetch managed groups from API
    isLoading.value = true
    try {
        val supabaseService = SupabaseService()
        val groups = supabaseService.fetchUserManagedGroups(userId)
        managedGroups.value = groups
        Log.d("ModeratorBadge", "Fetched ${groups.size} managed groups for user $userId")
        isLoading.value = false
    } catch (e: Exception) {
        Log.e("ModeratorBadge", "Failed to fetch managed groups for user $userId", e)
        // On failure the list is reset to empty, so the next call retries instead of keeping stale
        // data.
        managedGroups.value = emptyList()
        isLoading.value = false
    }
}
