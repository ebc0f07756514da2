/*
 * Loads the groups the signed-in user follows into the discussion editor's state. A follow-table
 * lookup gives group IDs, a second query fetches those group rows, and the result replaces
 * availableGroups. isLoadingGroups is set at the start and cleared on every exit, and with no
 * signed-in user the list is emptied without an error. Failures in either query are logged,
 * rethrown to the outer handler, and turned into a short message picked from the exception text.
 */
package com.zalrivel.zalrivel.ui.discussion

import android.util.Log
import com.zalrivel.zalrivel.domain.model.MusicGroup
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import kotlinx.coroutines.flow.update

internal suspend fun loadGroups(viewModel: DiscussionCreationViewModel) {
    // This also clears the general isLoading flag and wipes any stale groupsLoadError before the
    // new attempt.
    viewModel.mutableUiState.update { it.copy(isLoading = false, isLoadingGroups = true, groupsLoadError = null) }

    try {
        // 取得當前用戶的 ID
        val userId = viewModel.supabase.auth.currentUserOrNull()?.id
        // Being signed out is not treated as an error: groupsLoadError stays null and the list is
        // empty.
        if (userId == null) {
            viewModel.mutableUiState.update {
                it.copy(isLoadingGroups = false, groupsLoadError = null, availableGroups = emptyList())
            }
            return
        }

        // 載入使用者關注的團體
        val followedGroupIds = try {
            val relations: List<DiscussionCreationViewModel.UserGroupRelation> = viewModel.supabase
                .from("user_follows_group")
                .select(Columns.ALL) {
                    filter { eq("user_id", userId) }
                }
                .decodeList<DiscussionCreationViewModel.UserGroupRelation>()

            val groupIds = relations.map { it.groupId }
            Log.d("DiscussionCreationViewModel", "Found ${groupIds.size} followed group IDs: $groupIds")
            groupIds
        } catch (e: Exception) {
            // A failed follow lookup is logged and passed on, so the screen shows groupsLoadError.
            Log.e("DiscussionCreationViewModel", "Failed to load followed groups", e)
            throw e
        }

        // 只查詢使用者關注的團體
        val allGroups: List<MusicGroup> = if (followedGroupIds.isNotEmpty()) {
            try {
                val groups = viewModel.supabase
                    .from("group")
                    .select(Columns.ALL) {
                        // isIn limits rows to the followed IDs. An ID with no group row returns
                        // nothing, so groups.size can be smaller than followedGroupIds.size.
                        filter { isIn("id", followedGroupIds) }
                    }
                    .decodeList<MusicGroup>()
                Log.d("DiscussionCreationViewModel", "Loaded ${groups.size} groups: ${groups.map { it.name }}")
                groups
            } catch (e: Exception) {
                Log.e("DiscussionCreationViewModel", "Failed to load followed groups", e)
                // Rethrowing hands this failure to the outer catch, which applies the same message
                // mapping as for the follow lookup.
                throw e
            }
        } else {
            // With no follows the second query is skipped, so the user gets an empty list and no
            // error.
            emptyList()
        }

        viewModel.mutableUiState.update {
            it.copy(
                isLoadingGroups = false,
                groupsLoadError = null,
                availableGroups = allGroups
            )
        }
    } catch (e: Exception) {
        Log.e("DiscussionCreationViewModel", "Failed to load groups", e)

        // 判斷錯誤類型並提供友好訊息
        val errorMessage = when {
            // The checks run in order and ignore case. A message containing both "network" and
            // "auth" maps to the network text, and a null message falls through to the generic
            // text.
            e.message?.contains("network", ignoreCase = true) == true ->
                "網路連線錯誤"
            e.message?.contains("auth", ignoreCase = true) == true ->
                "請重新登入"
            else -> "載入團體資料失敗"
        }

        viewModel.mutableUiState.update {
            it.copy(
                isLoadingGroups = false,
                groupsLoadError = errorMessage,
                availableGroups = emptyList() // 確保有空列表而不是 null
            )
        }
    }
}
