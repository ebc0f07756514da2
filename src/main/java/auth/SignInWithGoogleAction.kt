/*
 * Exchanges a Google ID token for a user through the repository, marks the shared state as logged
 * in with that user, then calls the success callback. Any exception goes to the error callback
 * instead.
 */
package auth

import android.util.Log

/**
 * 透過 Google Sign-In token 登入 Action
 */
class SignInWithGoogleAction(
    private val viewModel: JournalLoadEffect,
    private val idToken: String,
    private val onSuccess: () -> Unit,
    private val onError: (String) -> Unit
) {
    suspend operator fun invoke() {
        try {
            Log.d("AuthViewModel", "Signing in with Google...")
            val user = viewModel.authRepository.signInWithGoogle(idToken)
            Log.d("AuthViewModel", "Sign in successful: userId=${user.id}")
            viewModel._state.value =
                viewModel._state.value.copy(
                    isLoggedIn = true,
                    user = user,
                    error = null
                )
            onSuccess()
        } catch (e: Exception) {
            // Uses a fixed message when the exception has none, and leaves the state untouched.
            onError(e.message ?: "Google 登入失敗，請稍後再試")
        }
    }
}
