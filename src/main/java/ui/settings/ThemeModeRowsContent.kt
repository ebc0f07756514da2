/*
 * Draws a vertical list with one clickable row per ThemeMode entry, each showing an icon, a
 * hard-coded label and, for the selected entry, a trailing check mark. Selection is read from
 * uiState.value.currentTheme, not from themeMode, so the highlight changes only when that state
 * changes. A click sets themeMode and stores the mode through ThemeSaveCoroutine.
 */
package ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Contrast
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.ui.theme.AppColors

/**
 * The caller supplies all state holders. This function never writes themeMode or uiState itself;
 * it only passes themeMode into each row's click handler.
 */
@Composable
fun ThemeModeRowsContent(
    viewModel: AccountDeletionViewModel,
    themeMode: MutableState<ThemeMode>,
    uiState: State<SettingsUiState>,
) {
    // The Column gets an unmodified Modifier, so its width and outer padding come from whatever
    // contains it.
    Column(
        modifier =
            Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Rows follow ThemeMode.entries in declaration order, and every entry gets a row. A new
        // constant also needs branches in the two when expressions below.
        ThemeMode.entries.forEach { mode ->
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clickable(
                            onClick = {
                                themeMode.value = mode
                                viewModel.viewModelScope.launch { ThemeSaveCoroutine(mode, viewModel).invokeSuspend() }
                            },
                        ).padding(vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // This when has no else branch, so it must stay exhaustive over ThemeMode or
                // compilation fails.
                val icon =
                    when (mode) {
                        ThemeMode.LIGHT -> Icons.Default.LightMode
                        ThemeMode.DARK -> Icons.Default.DarkMode
                        ThemeMode.SYSTEM -> Icons.Default.Contrast
                    }
                // The icon is decorative, so its description is null. Its tint switches from
                // textSecondary to surface on the selected row, matching the label colour.
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    tint =
                        if (uiState.value.currentTheme == mode) {
                            AppColors.surface
                        } else {
                            AppColors.textSecondary
                        },
                )
                Spacer(modifier = Modifier.width(16.dp))
                // The label colour uses the same check: surface when selected and textPrimary
                // otherwise, layered onto bodyMedium through copy.
                Text(
                    text =
                        when (mode) {
                            ThemeMode.LIGHT -> "淺色"
                            ThemeMode.DARK -> "深色"
                            ThemeMode.SYSTEM -> "跟隨系統"
                        },
                    style =
                        MaterialTheme.typography.bodyMedium.copy(
                            color =
                                if (uiState.value.currentTheme == mode) {
                                    AppColors.surface
                                } else {
                                    AppColors.textPrimary
                                },
                        ),
                )
                // Only the selected row gets the check. The weight(1f) spacer takes the leftover
                // width, so the 20 dp check sits at the row's end. With currentTheme DARK, only
                // the DARK row shows it.
                if (uiState.value.currentTheme == mode) {
                    Spacer(modifier = Modifier.weight(1f))
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint =
                            AppColors.surface,
                    )
                }
            }
        }
    }
}
