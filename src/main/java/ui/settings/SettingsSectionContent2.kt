/*
 * Emits three rows into the caller's column: a notification toggle, a blocked-users entry and an
 * appearance entry. Each row is followed by a divider, including the last. The toggle's checked
 * value comes from darkModeState, and its changes go to a SettingsToggleClick built from the
 * context, enabled flag and preferences. The appearance row reflects themeState and opens the
 * theme dialog by setting showThemeDialog to true.
 */
package ui.settings

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Contrast
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.collection.PermissionRequestHandler
import app.profile.SettingsToggleClick
import app.profile.StatsLabelLambda

@Composable
fun ColumnScope.SettingsSectionContent2(
    enabled: Boolean,
    context: Context,
    preferences: PermissionRequestHandler,
    onLockedClick: () -> Unit,
    darkModeState: State<Boolean>,
    themeState: State<SettingsUiState>,
    showThemeDialog: MutableState<Boolean>,
) {
    // checked reads darkModeState.value during composition, so the switch follows that state and
    // recomposes when it changes.
    notificationSettingsItem(
        enabled = enabled,
        checked = darkModeState.value,
        onCheckedChange =
            SettingsToggleClick(
                1,
                context = context,
                enabled = enabled,
                preferences = preferences,
            ),
    )

    divider()

    settingsItem(
        icon = Icons.Default.Block,
        title = "已封鎖用戶",
        description = null,
        onClick = onLockedClick,
    )

    divider()

    // The icon tracks currentTheme. This when must stay exhaustive over ThemeMode because it has
    // no else branch.
    val themeIcon =
        when (themeState.value.currentTheme) {
            ThemeMode.LIGHT -> Icons.Default.LightMode
            ThemeMode.DARK -> Icons.Default.DarkMode
            ThemeMode.SYSTEM -> Icons.Default.Contrast
        }

    // The subtitle comes from StatsLabelLambda fed with themeState. The row itself only raises the
    // dialog flag.
    settingsItem(
        icon = themeIcon,
        title = "外觀",
        description = null,
        onClick = { showThemeDialog.value = true },
        subtitle =
            StatsLabelLambda(
                themeState = themeState,
                4,
            ),
    )

    divider()
}
