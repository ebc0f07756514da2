/*
 * Signs out through the repository and resets the state to logged out; on failure it keeps the
 * current state and only records the error message.
 */
package auth

import com.zalrivel.zalrivel.domain.model.AuthState

/**
 * 登出 Action
 */
class SignOutAction(
    private val viewModel: JournalLoadEffect
) {
    suspend operator fun invoke() {
        try {
            viewModel.authRepository.signOut()
            viewModel._state.value = AuthState(isLoggedIn = false)
        } catch (e: Exception) {
            viewModel._state.value = viewModel._state.value.copy(error = e.message)
        }
    }
}
