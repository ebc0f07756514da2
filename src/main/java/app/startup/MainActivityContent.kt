/*
 * Renders the activity's Compose tree through two instances of this class. A nonzero kind reads
 * the saved theme mode, wraps everything in ZalrivelTheme and hands off to ThemedSurfaceContent.
 * That Surface then builds a kind 0 instance, which draws AppNavGraph with the activity's current
 * deep link.
 */
package app.startup

import android.util.Log
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.navigation.AppNavGraph
import app.ui.theme.AppTheme as ZalrivelTheme
import app.ui.theme.ThemePreferences
import app.ui.theme.themeDataStore
import com.zalrivel.zalrivel.MainActivity
import kotlinx.coroutines.flow.map
import ui.settings.ThemeMode

/**
 * Main activity composable content. Kind 0 = deep link NavGraph; any other kind = theme wrapper inside ZalrivelTheme.
 */
class MainActivityContent(
    val activity: MainActivity,
    val kind: Int
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val currentUrl = activity.mainState.value
                // remember keyed on the activity keeps one callback across recompositions, so
                // AppNavGraph gets a stable callback that is rebuilt only when the activity
                // changes.
                // The body of ClickHandler(activity, 3) (app/profile, listed: its other kinds name classes in no file).
                val onDeepLinkHandled = remember(activity) { { activity.mainState.value = null } }
                AppNavGraph(null, null, currentUrl, onDeepLinkHandled)
            }
            else -> {
                // An absent or unrecognised stored name also resolves to SYSTEM, because
                // firstOrNull must match an enum name exactly.
                val context = LocalContext.current
                // Stored theme mode, SYSTEM until the preference has been read
                val themeMode by context.themeDataStore.data
                    .map { preferences ->
                        ThemeMode.values().firstOrNull { it.name == preferences[ThemePreferences.THEME_MODE_KEY] }
                            ?: ThemeMode.SYSTEM
                    }
                    .collectAsState(initial = ThemeMode.SYSTEM)
                // SYSTEM defers to the device setting, so the result follows the system's dark
                // mode while SYSTEM is stored.
                val isDarkTheme = when (themeMode) {
                    ThemeMode.LIGHT -> false
                    ThemeMode.DARK -> true
                    ThemeMode.SYSTEM -> isSystemInDarkTheme()
                }
                Log.d("MainActivity", "Theme mode: $themeMode, isDarkTheme: $isDarkTheme")
                // A new ThemedSurfaceContent is built on each recomposition; it holds only the
                // activity, so nothing else is lost.
                ZalrivelTheme(darkTheme = isDarkTheme, content = { ThemedSurfaceContent(activity)() })
            }
        }
    }
}
