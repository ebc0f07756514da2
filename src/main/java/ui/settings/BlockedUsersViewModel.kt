/*
 * Holds the blocked-users screen state in one StateFlow and changes it only from coroutines in
 * viewModelScope. reload fetches the list from FriendRepository, setting isLoading around the call
 * and turning failures into an error message. unblockUser drops the user from the local list, then
 * refreshes from the repository. Nothing is fetched until reload is first called.
 */
package ui.settings

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.repository.FriendRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BlockedUsersViewModel : ViewModel() {
    internal val friendRepository = FriendRepository()
    
    internal val _uiState = MutableStateFlow(
        BlockedUsersUiState(blockedUsers = emptyList(), isLoading = false, errorMessage = null)
    )
    val uiState: StateFlow<BlockedUsersUiState> = _uiState.asStateFlow()
    
    fun reload() {
        launchReload()
    }

    private fun launchReload(): Job {
        return viewModelScope.launch {
            // Clearing errorMessage here means any error set before a reload starts is wiped by
            // it.
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            try {
                val blockedUsers = friendRepository.getBlockedUsers()
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        blockedUsers = blockedUsers,
                        errorMessage = null
                    )
                }
            } catch (e: Exception) {
                // On failure the previous blockedUsers list is kept; only the loading flag and
                // message change.
                Log.e("BlockedUsersViewModel", "Error loading blocked users", e)
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = "無法取得封鎖名單: ${e.message}"
                    )
                }
            }
        }
    }
    
    /**
     * Suspends, so callers need a coroutine. Example: with ids 1, 2, 3 and userId "2", the list
     * becomes 1, 3 until the background reload replaces it.
     */
    suspend fun unblockUser(userId: String) {
        try {
            friendRepository.unblockUser(userId)
            _uiState.update { currentState ->
                currentState.copy(
                    blockedUsers = currentState.blockedUsers.filter { it.id.toString() != userId }
                )
            }
            reload()
        } catch (e: Exception) {
            Log.e("BlockedUsersViewModel", "Error unblocking user", e)
            // Joined so the reload finishes first; otherwise its start and success updates would
            // clear the error written below.
            launchReload().join()
            _uiState.update {
                it.copy(errorMessage = "解除封鎖失敗: ${e.message}")
            }
        }
    }
}
