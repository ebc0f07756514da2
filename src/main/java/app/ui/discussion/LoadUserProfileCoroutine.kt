/*
 * Fetches the current user's profile from profileRepository and reflects each phase in _uiState.
 * Loading starts with errors cleared, then ends with either the profile or a user-facing message,
 * and the loading flag is cleared on both paths.
 */
package app.ui.discussion

import android.util.Log
import com.zalrivel.zalrivel.ui.discussion.DiscussionCreationViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

/**
 * ✅ Load user profile with error handling
 */
 suspend fun DiscussionCreationViewModel.loadUserProfile(){
    // Any earlier error is cleared before the request, so a retry does not keep showing the old
    // message.
    mutableUiState.update {
        it.copy(
            isLoadingProfile = true,
            profileLoadError = null
        )
    }

    try {
        val profile = profileRepository.getCurrentUserProfile()

        mutableUiState.update {
            it.copy(
                userProfile = profile,
                isLoadingProfile = false,
                profileLoadError = null
            )
        }

        Log.d("DiscussionCreationViewModel", "Loaded user profile: ${profile?.username}")

    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("DiscussionCreationViewModel", "Failed to load user profile", e)

        // ✅ Set clear error message for UI
        val errorMessage = when {
            // The error text is chosen by substring checks on the exception message, in order. A
            // message containing both "network" and "auth" gets the network text, and a null
            // message falls through to the generic text.
            e.message?.contains("network", ignoreCase = true) == true ->
                "網路連線錯誤，請檢查您的網路設定"
            e.message?.contains("auth", ignoreCase = true) == true ->
                "請重新登入"
            else -> "載入使用者資料失敗，請重試"
        }

        mutableUiState.update {
            it.copy(
                isLoadingProfile = false,
                userProfile = null,
                profileLoadError = errorMessage
            )
        }
    }
}
