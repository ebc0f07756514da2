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
import androidx.compose.runtime.remember
import app.ui.theme.AppColors
import app.profile.LabelContentLambda

class SettingsContentLambda(
    val viewModel: AccountDeletionViewModel,
    val cacheState: MutableState<Boolean>,
    val cacheSizeState: State<String>,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun ColumnScope.invoke() {
        settingsItem(
            icon = Icons.Default.Storage,
            title = "快取功能",
            description = null,
            onClick = null,
            trailing = SettingsSwitchContent(viewModel, cacheSizeState),
        )
        divider()
        settingsItem(
            icon = Icons.Default.Analytics,
            title = "快取大小",
            description = null,
            onClick = null,
            trailing = LabelContentLambda(cacheSizeState, 5),
        )
        divider()
        settingsItem(
            icon = Icons.Default.Delete,
            title = "清除快取",
            description = null,
            onClick = remember { MutableStateSetter(cacheState, 11) },
            iconColor = AppColors.warning,
            iconBackgroundColor = AppColors.warning,
        )
    }
}
