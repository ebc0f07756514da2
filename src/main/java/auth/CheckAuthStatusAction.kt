/*
 * Sets the shared auth state to loading, tries to refresh the session, then asks the repository
 * whether a user is logged in and replaces the whole state with the result. Any failure outside
 * the refresh clears loading and records the error message.
 */
package auth

import android.util.Log
import com.zalrivel.zalrivel.domain.model.AuthState

/**
 * 檢查認證狀態 Action
 */
class CheckAuthStatusAction(
    private val viewModel: JournalLoadEffect
) {
    suspend operator fun invoke() {
        viewModel._state.value = viewModel._state.value.copy(isLoading = true)
        try {
            Log.d("AuthViewModel", "Checking auth status...")

            // A failed refresh is only logged, so the login check below still runs with whatever
            // session remains.
            try {
                viewModel.authRepository.refreshSession()
                Log.d("AuthViewModel", "Session refreshed successfully")
            } catch (e: Exception) {
                Log.w("AuthViewModel", "Session refresh failed: ${e.message}")
            }

            val isLoggedIn = viewModel.authRepository.isUserLoggedIn()
            val user = if (isLoggedIn) viewModel.authRepository.getCurrentUser() else null
            Log.d("AuthViewModel", "Auth check result: isLoggedIn=$isLoggedIn, userId=${user?.id}")

            // Building a new AuthState rather than copying means fields not passed here take
            // AuthState's defaults.
            viewModel._state.value =
                AuthState(
                    isLoggedIn = isLoggedIn,
                    isLoading = false,
                    user = user
                )
        } catch (e: Exception) {
            Log.e("AuthViewModel", "Error checking auth status", e)
            viewModel._state.value =
                viewModel._state.value.copy(
                    isLoading = false,
                    error = e.message
                )
        }
    }
}
