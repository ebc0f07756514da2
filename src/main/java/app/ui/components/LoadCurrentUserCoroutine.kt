/*
 * Fetches the current user from the auth repository and stores its id in currentUserId, storing
 * null when there is no user.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import com.zalrivel.zalrivel.data.repository.AuthRepository
import kotlinx.coroutines.CoroutineScope

// Load current user ID
suspend fun CoroutineScope.loadCurrentUser(
    authRepository: AuthRepository,
    currentUserId: MutableState<String?>
) {
    val user = authRepository.getCurrentUser()
    currentUserId.value = user?.id
}
