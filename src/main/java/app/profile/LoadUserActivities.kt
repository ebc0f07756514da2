/*
 * Fetches up to 20 activities for a user through profileRepository and stores them in UI state,
 * together with a badge map keyed by activity id in which every entry is JOINED. The loading flag
 * and error message are reset at the start and settled on both success and failure.
 */
package app.profile

import android.util.Log
import com.zalrivel.zalrivel.domain.model.ActivityBadge
import kotlinx.coroutines.flow.update

/**
 * Loads the user's activities and marks each one as joined.
 */
internal suspend fun OtherProfileViewModel.loadUserActivities(userId: String) {
    _uiState.update { it.copy(isLoadingUserActivities = true, userActivitiesErrorMessage = "") }

    try {
        val events = profileRepository.getUserActivities(userId, 20)

        val statuses = mutableMapOf<String, ActivityBadge>()
        // Activities with duplicate ids collapse to a single map entry.
        events.forEach { statuses[it.id] = ActivityBadge.JOINED }

        _uiState.update {
            it.copy(
                isLoadingUserActivities = false,
                userActivities = events,
                activityBadges = statuses
            )
        }

        Log.d(logTag, "Loaded ${events.size} user activities")
    } catch (e: Exception) {
        Log.e(logTag, "Error loading user activities", e)
        _uiState.update {
            it.copy(isLoadingUserActivities = false, userActivitiesErrorMessage = "Failed to load activities: ${e.message}")
        }
    }
}
