/*
 * Renders the header item of a lazy list. It passes the current group from the shared UI state,
 * together with a DeepLinkViewModel, to EmptyStateSection, at full width with horizontal padding.
 */
package ui.groupdetail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.deeplink.DeepLinkViewModel

internal class GroupHeaderItem(
    val viewModel: DeepLinkViewModel,
    val uiState: State<GroupDetailUiState>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Because uiState.value is read here during composition, the header recomposes whenever
        // the group in the state changes.
        val group = uiState.value.group
        EmptyStateSection(
            group = group,
            viewModel = viewModel,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
        )
    }
}
