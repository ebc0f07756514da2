/*
 * Lays out the issue report screen as a lazy vertical list whose items come from
 * FeedbackListContent. As a composable function of PaddingValues, it takes padding from its
 * caller, applies it around a full-size list, and hands the item builder the shared mutable states
 * for priority, type and text, along with the UI state, the coroutine scope and the actions.
 */
package ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

class IssueReportScreenContent(
    val actions: FeedbackActions,
    val reportText: MutableState<String>,
    val reportType: MutableState<String>,
    val selectedPriority: MutableState<SeverityLevel>,
    val uiState: State<FeedbackUiState>,
    val viewModel: CoroutineScope
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // fillMaxSize comes before padding, so the list claims all the space and the caller's
        // padding then shrinks its inner area.
        val modifier = Modifier.Companion.fillMaxSize().padding(paddingValues)
        val verticalArrangement = Arrangement.spacedBy(16.dp)
        // This 16dp goes around the items inside the scrolling area, on top of the outer padding.
        val contentPadding = PaddingValues(16.dp)
        // The list content is only rebuilt when the state, scope or actions change
        val content = remember(uiState, viewModel, actions) {
            // The three MutableState holders are not remember keys, so new values still reach the
            // items through the shared holders, but passing in different holder objects keeps the
            // earlier content.
            FeedbackListContent(selectedPriority, reportType, reportText, viewModel, actions, uiState, 1)
        }
        LazyColumn(
            modifier = modifier,
            contentPadding = contentPadding,
            reverseLayout = false,
            verticalArrangement = verticalArrangement,
            content = content
        )
    }
}
