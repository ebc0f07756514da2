/*
 * Loads the current user's profile into ProfileViewModel.uiState and is used as a coroutine launch
 * block. It sets isLoading around the repository call, and every write copies the latest state so
 * unrelated fields are kept.
 */
package app.profile

import android.util.Log
import kotlinx.coroutines.CoroutineScope

class LoadProfileCoroutine(private val viewModel: ProfileViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is set before the suspending call, so the UI shows loading for the whole wait.
        viewModel.uiState.value = viewModel.uiState.value.copy(
            isLoading = true
        )
        try {
            val profile = viewModel.profileRepository.getCurrentUserProfile()
            viewModel.uiState.value = viewModel.uiState.value.copy(
                userProfile = profile,
                isLoading = false
            )

            // Follow-up loading runs only when a profile came back. The stats loads and the
            // post refresh start in viewModelScope and run concurrently; nothing here waits for them.
            if (profile != null) {
                Log.d("ProfileViewModel", "Profile loaded successfully: id=${profile.id}, username=${profile.username}")
                Log.d("ProfileViewModel", "Starting to load user stats for user: ${profile.id}")

                // 加載統計數據
                viewModel.loadUserStats(profile.id)

                // 刷新內容
                viewModel.refresh()
            } else {
                Log.w("ProfileViewModel", "Profile is null after loading")
            }
        } catch (e: Exception) {
            // On failure only isLoading is cleared, and userProfile keeps whatever value it held
            // before.
            viewModel.uiState.value = viewModel.uiState.value.copy(
                isLoading = false
            )
        }
    }
}
