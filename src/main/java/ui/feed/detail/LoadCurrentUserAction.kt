/*
 * Reads the signed-in user and stores their id in UI state. It stores null when the repository
 * returns no user. On an error it only logs, so currentUserId keeps its previous value.
 */
package ui.feed.detail

import android.util.Log
import kotlinx.coroutines.flow.update

internal class LoadCurrentUserAction(private val viewModel: DiscussionActions) {
    suspend operator fun invoke() {
        viewModel.run {
            try {
                val userInfo = authRepository.getCurrentUser()
                _uiState.update { it.copy(currentUserId = userInfo?.id) }
            } catch (e: Exception) {
                Log.e("DiscussionDetailViewModel", "Error loading current user", e)
            }
        }
    }
}
