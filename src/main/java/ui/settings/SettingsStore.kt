package ui.settings

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

// DataStore instance
internal val Context.settingsDataStore by preferencesDataStore(name = "settings")
