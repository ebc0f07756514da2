/*
 * Stores the current user's id in the shared detail state. No user stores null, and failures are
 * only logged, leaving the state untouched.
 */
package ui.feed.detail

import android.util.Log
import kotlinx.coroutines.flow.update

class LoadCurrentUserContinuation(private val viewModel: JournalDetailViewModel) {
    suspend operator fun invoke() {
        val _state = viewModel.uiState
        try {
            val user = viewModel.authRepository.getCurrentUser()
            _state.update { it.copy(currentUserId = user?.id) }
        } catch (e: Exception) {
            Log.e("JournalDetailViewModel", "Error loading current user", e)
        }
    }
}
