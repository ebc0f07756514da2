/*
 * Loads the user's notification settings from manager.repository into userSettingsFlow, creating
 * default settings when none come back. pushEnabledFlow is true for the whole run and set back to
 * false at the end, whether loading succeeded or threw. Missing settings lead to a create followed
 * by a second fetch; a failed create or any exception leaves userSettingsFlow null. isLoading ends
 * up false on every path.
 */
package app.collection

import android.util.Log

/**
 * Coroutine to load database notification settings
 */
class LoadSettingsCoroutine(private val manager: PermissionRequestHandler) {
    suspend operator fun invoke() {
        manager.pushEnabledFlow.value = true

        Log.d("NotificationSettingsManager", "Starting to load database settings...")

        try {
            val settingsResult = manager.repository.fetchUserNotificationSettings()

            settingsResult.getOrNull()?.let { settings ->
                Log.d(
                    "NotificationSettingsManager",
                    "Found existing settings: enabled=${settings.pushNotificationsEnabled}, token=${settings.deviceToken?.take(10)}...",
                )
                // Null is written first so the value always changes, even when the fetched
                // settings equal the stored ones.
                manager.userSettingsFlow.value = null
                manager.userSettingsFlow.value = settings
            } ?: run {
                Log.d("NotificationSettingsManager", "No settings found, creating default settings...")
                val createResult = manager.repository.createDefaultNotificationSettings()

                if (createResult.isSuccess) {
                    // If this second fetch fails, newSettings is null and the flow is left null.
                    val newSettings = manager.repository.fetchUserNotificationSettings().getOrNull()
                    Log.d(
                        "NotificationSettingsManager",
                        "Created new settings: enabled=${newSettings?.pushNotificationsEnabled}",
                    )
                    manager.userSettingsFlow.value = null
                    manager.userSettingsFlow.value = newSettings
                } else {
                    Log.e(
                        "NotificationSettingsManager",
                        "Failed to create default settings: ${createResult.exceptionOrNull()}",
                    )
                    manager.userSettingsFlow.value = null
                }
            }

            manager.isLoading.value = false

            // Defaults to false when no settings were stored.
            val currentDatabaseEnabled = manager.userSettingsFlow.value?.pushNotificationsEnabled ?: false
            Log.d("NotificationSettingsManager", "Settings loaded - isDatabaseEnabled=$currentDatabaseEnabled")
        } catch (e: Exception) {
            Log.e("NotificationSettingsManager", "Failed to load settings", e)
            manager.userSettingsFlow.value = null
            manager.isLoading.value = false
        }

        // Reached after both the normal and the catch path, since the catch does not rethrow.
        manager.pushEnabledFlow.value = false
    }
}
