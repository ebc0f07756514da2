package ui.settings

import app.common.SettingsPreferences
import app.common.dataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map

class LoadPreferencesData(
    private val viewModel: AccountDeletionViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = viewModel.context
        // Only this one key is forwarded. When the key is absent, null reaches the collector.
        context.dataStore.data
            .map { preferences -> preferences[SettingsPreferences.preferenceKey] }
            .collect(SettingsFlowCollector(viewModel, 1))
    }
}
