/*
 * Loads the current user's profile through the view model's profileRepository. It raises
 * isLoadingProfile while the fetch runs, then stores the profile in the UI state, or null if the
 * fetch fails.
 */
package app.ui.journal

import com.zalrivel.zalrivel.ui.journal.JournalCreationViewModel
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class UserProfileLoader(private val viewModel: JournalCreationViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope): Unit {
        // Set before the try so the loading flag appears even if the fetch throws; both outcomes
        // below clear it again.
        viewModel.uiStateFlow.update { current -> current.copy(isLoadingProfile = true) }
        try {
            val profile = viewModel.profileRepository.getCurrentUserProfile()
            viewModel.uiStateFlow.update { current ->
                current.copy(isLoadingProfile = false, userProfile = profile)
            }
            // The profile may itself be null, in which case the logged username is "null".
            android.util.Log.d(
                    "JournalCreationViewModel",
                    "Loaded user profile: ${profile?.username}",
            )
        } catch (e: CancellationException) {
            viewModel.uiStateFlow.update { current -> current.copy(isLoadingProfile = false) }
            throw e
        } catch (e: Exception) {
            android.util.Log.e("JournalCreationViewModel", "Failed to load user profile", e)
            viewModel.uiStateFlow.update { current -> current.copy(isLoadingProfile = false, userProfile = null) }
        }
    }
}
