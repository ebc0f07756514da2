/*
 * Declares a Context extension that lazily creates one Preferences DataStore stored under the
 * theme_preferences name, and the key the chosen ThemeMode is stored under (by its enum name).
 */
package app.ui.theme

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

val Context.themeDataStore: DataStore<Preferences> by preferencesDataStore(
	name = "theme_preferences",
)

object ThemePreferences {
	val THEME_MODE_KEY = stringPreferencesKey("theme_mode")
}
