/*
 * Loads another user's calendar stats into the view model's UI state, setting
 * isLoadingCalendarStats first and clearing it on both paths.
 */
package app.profile

import android.util.Log
import com.zalrivel.zalrivel.domain.model.UserCalendarStats
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Charge les stats du calendrier de l'utilisateur.
 * En cas d'erreur, des stats vides sont affichées.
 */
internal suspend fun OtherProfileViewModel.loadCalendarStats(userId: String) {
        _uiState.update { it.copy(isLoadingCalendarStats = true) }
        try {
            // The fetch runs on the IO dispatcher; a thrown exception leaves empty UserCalendarStats() in the
            // state.
            val stats = withContext(Dispatchers.IO) {
                profileRepository.getUserCalendarStats(userId)
            }
            _uiState.update { it.copy(userCalendarStats = stats, isLoadingCalendarStats = false) }
        } catch (e: Exception) {
            Log.e(logTag, "Error loading calendar stats", e)
            _uiState.update { it.copy(userCalendarStats = UserCalendarStats(), isLoadingCalendarStats = false) }
        }
    }
