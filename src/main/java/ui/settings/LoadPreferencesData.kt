package ui.settings

import app.ui.theme.ThemePreferences
import app.ui.theme.themeDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map

class LoadPreferencesData(
    private val viewModel: AccountDeletionViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = viewModel.appContext
        // Only this one key is forwarded, as the mode it names (SYSTEM when absent, as MainActivityContent reads it).
        context.themeDataStore.data
            .map { preferences -> ThemeMode.entries.firstOrNull { it.name == preferences[ThemePreferences.THEME_MODE_KEY] } ?: ThemeMode.SYSTEM }
            .collect(SettingsRefreshCollector(viewModel, 1))
    }
}
