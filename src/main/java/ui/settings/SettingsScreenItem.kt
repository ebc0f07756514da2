/*
 * Provides one lazy list item that shows the settings section by handing settingsSection a
 * SettingsSectionContent2 built from all seven fields. Nothing is changed on the way, so the
 * caller's State and MutableState objects reach the section itself.
 */
package ui.settings

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.collection.PermissionRequestHandler

class SettingsScreenItem(
    val enabled: Boolean,
    val context: Context,
    val preferences: PermissionRequestHandler,
    val onLockedClick: () -> Unit,
    val darkModeState: State<Boolean>,
    val themeState: State<SettingsUiState>,
    val showThemeDialog: MutableState<Boolean>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun LazyItemScope.invoke() {
        // Each recomposition builds a new SettingsSectionContent2 from the current field values.
        settingsSection {
            SettingsSectionContent2(
                enabled = enabled,
                context = context,
                preferences = preferences,
                onLockedClick = onLockedClick,
                darkModeState = darkModeState,
                themeState = themeState,
                showThemeDialog = showThemeDialog,
            )
        }
    }
}
