/*
 * Collects the view model's data store into a SettingsRefreshCollector with tag 0, suspending
 * while the flow runs.
 */
package ui.settings

import kotlinx.coroutines.CoroutineScope

class CollectDataState(
    private val viewModel: AccountDeletionViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.dataStore.data.collect(SettingsRefreshCollector(viewModel, 0))
    }
}
