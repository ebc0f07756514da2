/*
 * Fetches the profile for userId from the profile repository and stores the result in userProfile,
 * so composables reading that state recompose when it changes.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import com.zalrivel.zalrivel.data.repository.ProfileRepository
import com.zalrivel.zalrivel.domain.model.UserProfile
import kotlinx.coroutines.CoroutineScope

// Function to load user profile
suspend fun CoroutineScope.loadUserProfile(
    profileRepository: ProfileRepository,
    userId: String,
    userProfile: MutableState<UserProfile?>
) {
    val profile = profileRepository.fetchUserProfile(userId)
    userProfile.value = profile
}
