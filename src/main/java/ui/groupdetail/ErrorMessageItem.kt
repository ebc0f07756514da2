/*
 * Builds a lazy-list item that shows the load error with a retry action.
 */
package ui.groupdetail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Falls back to fixed text when errorMessage is null, and sends retry taps to the view model's
 * retryLoad.
 */
fun ErrorMessageItem(
    viewModel: GroupDetailViewModel,
    state: State<GroupDetailUiState>,
): @Composable LazyItemScope.() -> Unit = {
    val errorMessage = state.value.errorMessage ?: "載入失敗"
    ErrorSection(
        errorMessage = errorMessage,
        onRetry = viewModel::retryLoad,
        modifier = Modifier.padding(horizontal = 16.dp)
    )
}
