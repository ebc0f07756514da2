/*
 * Loads the blocked-user list into BlockedUsersViewModel's UI state, setting isLoading around the
 * fetch and turning a failure into a logged error message.
 */
package ui.settings

import android.util.Log
import kotlinx.coroutines.flow.update

// 載入封鎖名單並更新 UI 狀態
internal suspend fun BlockedUsersViewModel.loadBlockedUsers() {
    _uiState.update { it.copy(isLoading = true) }
    try {
        val blockedUsers = friendRepository.getBlockedUsers()
        _uiState.update { it.copy(blockedUsers = blockedUsers, isLoading = false) }
    } catch (e: Exception) {
        Log.e("BlockedUsersViewModel", "Error loading blocked users", e)
        // On failure, blockedUsers keeps its previous value.
        _uiState.update { it.copy(isLoading = false, errorMessage = "載入失敗: ${e.message}") }
    }
}
