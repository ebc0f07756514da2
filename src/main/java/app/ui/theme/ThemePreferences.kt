/*
 * Declares a Context extension that lazily creates one Preferences DataStore stored under the
 * theme_preferences name.
 */
package app.ui.theme

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
	name = "theme_preferences",
)
