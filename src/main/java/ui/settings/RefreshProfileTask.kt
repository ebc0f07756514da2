/*
 * Clears the app's internal and external cache directories and reports progress through the view
 * model's cacheSize text. Deletion runs synchronously on the caller's thread. Only the follow-up
 * refresh is launched as a coroutine.
 */
package ui.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun RefreshProfileTask(viewModel: AccountDeletionViewModel) {
    // The "clearing" label is set before any deletion starts, so it is visible for the whole
    // operation.
    viewModel.mutableUiState.update { it.copy(cacheSize = "清除中...") }

    try {
        // Clear internal cache directory
        val cacheDir = viewModel.appContext.cacheDir
        AccountDeletionViewModel.deleteRecursive(cacheDir)

        // Clear external cache directory
        viewModel.appContext.externalCacheDir?.let { externalCache ->
            AccountDeletionViewModel.deleteRecursive(externalCache)
        }

        // Ensure root cache dir exists
        cacheDir.mkdirs()

        // This is reached only if every deletion succeeded. Because it is tied to viewModelScope,
        // the refresh is cancelled if the view model is cleared.
        viewModel.viewModelScope.launch {
            SettingsObserver(viewModel, null).invokeSuspend(Unit)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Any exception from deletion or mkdirs sets the failure label, and the refresh is
        // skipped.
        viewModel.mutableUiState.update { it.copy(cacheSize = "清除失敗") }
    }
}
