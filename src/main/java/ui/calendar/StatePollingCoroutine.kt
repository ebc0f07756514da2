/*
 * Polls every 100 ms until groups stop loading, waits 200 ms, then launches loadGroups in
 * viewModelScope without awaiting it.
 */
package ui.calendar

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.statePollingCoroutine(viewModel: UploadEventActivityViewModel) {
    // Wait until the groups have finished loading
    while (viewModel.uiState.value.isLoadingGroups) {
        kotlinx.coroutines.delay(100)
    }

    kotlinx.coroutines.delay(200)
    viewModel.viewModelScope.launch {
        viewModel.loadGroups()
    }
}
