/*
 * Loads the groups a user follows into the view model's UI state using two queries: first the
 * user's follow rows, newest first, then the matching group rows. The loading flag is raised first
 * and cleared on every exit: no follows, success, or failure. followedGroupIds holds every
 * followed ID, while the details list covers at most the first 20.
 */
package app.profile

import android.util.Log
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.domain.model.MusicGroup
import com.zalrivel.zalrivel.ui.profile.MusicGroupResponse
import com.zalrivel.zalrivel.ui.profile.UserFollowedGroupResponse
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Order
import kotlinx.coroutines.flow.update

/**
 * Two-step query: get follow IDs, then fetch the group rows in one `isIn` call.
 */
internal suspend fun OtherProfileViewModel.loadFollowedGroups(userId: String) {
    _uiState.update { it.copy(isLoadingGroups = true) }
    try {
        val client = SupabaseService.getInstance()
        val follows = client.from("user_follows_group")
            .select { filter { eq("user_id", userId) }; order("created_at", Order.DESCENDING) }
            .decodeList<UserFollowedGroupResponse>()
        val groupIds = follows.map { it.groupId }
        // The ID set is published before the group lookup, so it reflects all follows even though
        // the details are capped.
        _uiState.update { it.copy(followedGroupIds = groupIds.toSet()) }

        // With no follows, the group query is skipped and only the loading flag is cleared.
        if (groupIds.isEmpty()) {
            _uiState.update { it.copy(isLoadingGroups = false) }
            return
        }

        // Only the 20 most recent follows are looked up; for example, 35 follows give 35 IDs in
        // the set but at most 20 group details.
        val groups = client.from("group")
            .select { filter { isIn("id", groupIds.take(20)) } }
            .decodeList<MusicGroupResponse>()
        _uiState.update {
            it.copy(
                followedMusicGroupDetails = groups.map { g ->
                    MusicGroup(
                        id = g.id,
                        name = g.name,
                        avatarUrl = g.avatarUrl,
                        headerUrl = g.headerUrl,
                        description = g.description
                    )
                },
                isLoadingGroups = false
            )
        }
    } catch (e: Exception) {
        Log.e(logTag, "Error loading groups", e)
        // Any failure in either query resets both the ID set and the details to empty and exposes
        // the message through errorMessage.
        _uiState.update {
            it.copy(
                errorMessage = "Failed to load groups: ${e.message}",
                followedGroupIds = emptySet(),
                followedMusicGroupDetails = emptyList(),
                isLoadingGroups = false
            )
        }
    }
}
