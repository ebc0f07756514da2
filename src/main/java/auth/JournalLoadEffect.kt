package auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.repository.AuthRepository
import com.zalrivel.zalrivel.domain.model.AuthState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The sign-in state of the app (the auth view model, under the name its callers use): checks the
 * stored session when created, signs in with a Google ID token and signs out, each through its
 * action class.
 */
class JournalLoadEffect : ViewModel() {
    val authRepository = AuthRepository()
    val _state = MutableStateFlow(AuthState(isLoading = true))

    init {
        viewModelScope.launch { CheckAuthStatusAction(this@JournalLoadEffect)() }
    }

    fun signInWithGoogle(idToken: String, onError: (String) -> Unit = {}, onSuccess: () -> Unit) {
        viewModelScope.launch {
            SignInWithGoogleAction(this@JournalLoadEffect, idToken, onSuccess) { message ->
                _state.value = _state.value.copy(error = message)
                onError(message)
            }()
        }
    }

    fun signOut() {
        viewModelScope.launch { SignOutAction(this@JournalLoadEffect)() }
    }
}
