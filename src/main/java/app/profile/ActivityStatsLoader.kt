/*
 * Loads another user's activity stats into the view model's UI state, setting
 * isLoadingActivityStats first and clearing it on both paths.
 */
package app.profile

import android.util.Log
import com.zalrivel.zalrivel.domain.model.UserActivityStats
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Charge les stats d'activité de l'utilisateur.
 * En cas d'erreur, des stats vides sont affichées.
 */
internal suspend fun OtherProfileViewModel.loadActivityStats(userId: String) {
        _uiState.update { it.copy(isLoadingActivityStats = true) }
        try {
            // The fetch runs on the IO dispatcher; a thrown exception leaves empty UserActivityStats() in the
            // state.
            val stats = withContext(Dispatchers.IO) {
                profileRepository.getUserActivityStats(userId)
            }
            _uiState.update { it.copy(userActivityStats = stats, isLoadingActivityStats = false) }
        } catch (e: Exception) {
            Log.e(logTag, "Error loading activity stats", e)
            _uiState.update { it.copy(userActivityStats = UserActivityStats(), isLoadingActivityStats = false) }
        }
    }
