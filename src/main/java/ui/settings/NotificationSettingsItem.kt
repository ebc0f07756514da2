package ui.settings

import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NotificationsActive
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import ui.settings.SettingsComposables.settingsItem

/**
 * The push-notification row: its switch shows enabled and is held while loading; a change goes to
 * onClick (the toggle), which decides from the permission and the stored settings.
 */
@Composable
fun notificationSettingsItem(enabled: Boolean, loading: Boolean, onClick: () -> Unit) {
    LaunchedEffect(enabled, loading) { SwitchStateLogEffect(enabled, loading, null).invokeSuspend(Unit) }
    settingsItem(
        icon = Icons.Default.NotificationsActive,
        title = "推播通知",
        description = null,
        onClick = null,
        trailing = {
            Switch(
                checked = enabled,
                onCheckedChange = { onClick() },
                modifier = Modifier.height(24.dp),
                enabled = !loading,
                colors = SwitchDefaults.colors(checkedThumbColor = Color.White, checkedTrackColor = AppColors.surface),
            )
        },
    )
}
