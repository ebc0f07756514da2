/*
 * Writes the chosen theme mode to two preference stores in turn, first the view model's and then
 * the app context's theme store, using ThemeModeSaver for each edit. Because edit suspends until
 * it finishes, the second write starts only after the first completes, and it never runs if the
 * first throws.
 */
package ui.settings

import android.util.Log
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import ui.settings.ThemeModeSaver as ThemeLambda
import ui.settings.ThemeModeSaver as SaveThemeLambda
import app.ui.theme.themeDataStore as theme3

// Stores the selected theme in both preference stores
@Suppress("UNCHECKED_CAST")
class ThemeSaveCoroutine(
    private val theme: ThemeMode,
    private val viewModel: AccountDeletionViewModel,
) {
    suspend fun invokeSuspend() {
        Log.d("SettingsViewModel", "Setting theme to: $theme")
        viewModel.dataStore.edit(ThemeLambda(theme, null) as suspend (MutablePreferences) -> Unit)
        viewModel.appContext.theme3.edit(SaveThemeLambda(theme, null) as suspend (MutablePreferences) -> Unit)
        Log.d("SettingsViewModel", "Theme set complete")
    }
}
