/*
 * Saves the enabled flag and token through manager.repository. On success it calls
 * manager.loadDatabaseSettings to reload the stored settings; a failed Result or a thrown
 * exception is logged and sets pushEnabledFlow to false.
 */
package app.collection

import android.util.Log

/**
 * Coroutine to update database settings
 */
class UpdateDatabaseSettingsCoroutine(
    private val enabled: Boolean,
    private val token: String?,
    private val manager: PermissionRequestHandler,
) {
    suspend operator fun invoke() {
        try {
            Log.d(
                "NotificationSettingsManager",
                "Updating database settings: enabled=$enabled, token=${token?.take(10)}",
            )

            // A null token is passed through as is.
            val updateResult = manager.repository.updateUserNotificationSettings(enabled, token)

            if (updateResult.isSuccess) {
                Log.d("NotificationSettingsManager", "Successfully updated database settings: enabled=$enabled")
                // The success path leaves pushEnabledFlow untouched here and hands over to the
                // reload.
                manager.loadDatabaseSettings()
            } else {
                Log.e("NotificationSettingsManager", "Failed to update database settings", updateResult.exceptionOrNull())
                manager.pushEnabledFlow.value = false
            }
        } catch (e: Exception) {
            Log.e("NotificationSettingsManager", "Failed to update database settings", e)
            manager.pushEnabledFlow.value = false
        }
    }
}
