/*
 * Puts the current user's id (null without a user) into the UI state; exceptions are only logged
 * and leave it unchanged.
 */
package ui.feed

import android.util.Log

/**
 * Coroutine: Load current user
 */
internal suspend fun FeedViewModel.loadCurrentUser() {
    try {
        val user = authRepository.getCurrentUser()
        uiState.value = uiState.value.copy(
            currentUserId = user?.id
        )
    } catch (e: Exception) {
        Log.e("FeedViewModel", "Error loading current user", e)
    }
}
