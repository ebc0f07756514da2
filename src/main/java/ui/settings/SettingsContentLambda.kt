/*
 * Fills a settings card's column with three cache rows separated by dividers, each built through
 * settingsItem. The first two rows pass a null onClick and show their content in the trailing
 * slot. The third has no trailing content and reacts only through its onClick, which writes to
 * cacheState.
 */
package ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Analytics
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Storage
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.theme.AppColors
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ui.settings.SettingsComposables.divider
import ui.settings.SettingsComposables.settingsItem

@Suppress("UNCHECKED_CAST")
class SettingsContentLambda(
    val viewModel: AccountDeletionViewModel,
    val cacheState: MutableState<Boolean>,
    val cacheSizeState: State<SettingsUiState>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        settingsItem(
            icon = Icons.Default.Storage,
            title = "快取功能",
            description = null,
            onClick = null,
            trailing = {
                Switch(
                    checked = cacheSizeState.value.cacheEnabled,
                    onCheckedChange = { enabled -> viewModel.viewModelScope.launch { viewModel.dataStore.edit(BlockedUsersFlow(enabled, null) as suspend (MutablePreferences) -> Unit) } },
                    modifier = Modifier.height(24.dp),
                    colors = SwitchDefaults.colors(checkedThumbColor = Color.White, checkedTrackColor = AppColors.surface),
                )
            },
        )
        divider()
        settingsItem(
            icon = Icons.Default.Analytics,
            title = "快取大小",
            description = null,
            onClick = null,
            trailing = { Text(text = cacheSizeState.value.cacheSize, color = AppColors.textSecondary) },
        )
        divider()
        settingsItem(
            icon = Icons.Default.Delete,
            title = "清除快取",
            description = null,
            onClick = { cacheState.value = true },
            iconColor = AppColors.warning,
            iconBackgroundColor = AppColors.warning,
        )
    }
}
