/*
 * Fills the list of groups the signed-in user can pick by reading their follow rows, then fetching
 * those groups by id into availableGroups. With no signed-in user, no follows, or a failed query,
 * availableGroups ends up empty. isLoadingGroups is set at the start and cleared on every path.
 */
package com.zalrivel.zalrivel.ui.journal

import android.util.Log
import com.zalrivel.zalrivel.domain.model.MusicGroup
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.flow.update

class FollowedGroupsLoader(private val viewModel: JournalCreationViewModel) {
    suspend fun load() {
        val _uiState = viewModel.uiStateFlow
        val supabase = viewModel.supabase

        // Set before any query so the UI can show loading while the calls suspend.
        _uiState.update { it.copy(isLoadingGroups = true) }
        try {
            // When no user is signed in, both queries are skipped.
            val userId = supabase.auth.currentUserOrNull()?.id

            if (userId != null) {
                // This inner try turns a query failure into an empty list, so the single state
                // update below still runs; the outer catch handles failures outside it.
                val acts: List<MusicGroup> = try {
                    // Get list of groups that the user follows from user_follows_group table
                    val relations: List<JournalCreationViewModel.UserGroupRelation> =
                        supabase.from("user_follows_group")
                            .select {
                                filter { eq("user_id", userId) }
                            }
                            .decodeList()
                    val followedActIds: List<String> = relations.map { it.groupId }

                    Log.d("JournalCreationViewModel", "Found ${followedActIds.size} followed group IDs: $followedActIds")

                    // Load group details for followed group IDs if any
                    if (followedActIds.isNotEmpty()) {
                        supabase.from("group")
                            .select {
                                // One request fetches every followed group by matching any of the
                                // collected ids.
                                filter { isIn("id", followedActIds) }
                            }
                            .decodeList<MusicGroup>()
                            .also { loadedActs ->
                                Log.d("JournalCreationViewModel", "Loaded ${loadedActs.size} groups: ${loadedActs.map { it.name }}")
                            }
                    } else {
                        emptyList()
                    }
                } catch (e: Exception) {
                    Log.e("JournalCreationViewModel", "Failed to load followed groups", e)
                    emptyList()
                }
                _uiState.update { it.copy(isLoadingGroups = false, availableGroups = acts) }
            } else {
                _uiState.update { it.copy(isLoadingGroups = false, availableGroups = emptyList()) }
            }
        } catch (e: Exception) {
            Log.e("JournalCreationViewModel", "Failed to load groups", e)
            _uiState.update { it.copy(isLoadingGroups = false, availableGroups = emptyList()) }
        }
    }
}
