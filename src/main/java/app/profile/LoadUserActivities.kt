package app.profile

import android.util.Log
import com.zalrivel.zalrivel.domain.model.ActivityBadge
import kotlinx.coroutines.flow.update

/**
 * Loads the user's activities and marks each one as joined.
 */
internal suspend fun OtherProfileViewModel.loadUserActivities(userId: String) {
    // An empty string, not null, means no error here.
    _state.update { it.copy(isLoadingApplications = true, applicationsError = "") }

    try {
        val events = repository.getUserActivities(userId, 20)

        val statuses = mutableMapOf<String, ActivityBadge>()
        // Every returned activity is badged JOINED. With duplicate ids the map keeps one entry.
        events.forEach { statuses[it.id] = ActivityBadge.JOINED }

        _state.update {
            it.copy(
                isLoadingApplications = false,
                userActivities = events,
                activityStatuses = statuses
            )
        }

        Log.d(TAG, "Loaded ${events.size} user activities")
    } catch (e: Exception) {
        Log.e(TAG, "Error loading user activities", e)
        _state.update {
            it.copy(isLoadingApplications = false, applicationsError = "Failed to load activities: ${e.message}")
        }
    }
}
