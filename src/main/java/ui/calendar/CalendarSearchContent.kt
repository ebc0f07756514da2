/*
 * Lays out the calendar search screen: a search bar on top, with the content below chosen by the
 * current query text. Every callback is built under remember and shares queryState, so typing,
 * clearing, history taps and submits all act on the same text. An empty query shows saved history,
 * or a placeholder when there is none. Any other query shows a direct-search action.
 */
package ui.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.profile.ExpandedChangeHandler
import app.ui.UiLambda

@Composable
fun CalendarSearchContent(
    paddingValues: PaddingValues,
    viewModel: CalendarViewModel,
    focusManager: FocusManager,
    onBack: () -> Unit,
    focusRequester: FocusRequester,
    queryState: MutableState<String>,
    resultsState: State<CalendarUiState>
) {
    // Padding is applied before the background, so the light backdrop fills only the area inside
    // the scaffold insets.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .background(AppColors.backgroundLight),
    ) {
        SearchBarSection(
            query = queryState.value,
            onQueryChange = remember {
                ExpandedChangeHandler(queryState)
            },
            onSearch = remember(viewModel, onBack, focusManager) {
                // onBack is passed as onSubmitted, so a search closes the screen right after focus
                // clears. The handler is rebuilt only when viewModel, onBack or focusManager
                // change.
                SearchSubmitAction(viewModel, focusManager, onBack, queryState, 0)
            },
            onClear = remember { StateToggleHandler(queryState) },
            focusRequester = focusRequester,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp)
        )

        // The test uses the untrimmed text, so a query of two spaces counts as non-empty and shows
        // the direct action. Submitting from there sends nothing.
        if (queryState.value.isEmpty()) {
            if (resultsState.value.searchHistory.isNotEmpty()) {
                SearchHistorySection(
                    history = resultsState.value.searchHistory,
                    onItemClick = remember(viewModel, focusManager, onBack) {
                        UiLambda(viewModel, focusManager, onBack, queryState, 4)
                    },
                    onDelete = remember(viewModel) { CalendarClickHandler(viewModel, 5) },
                    onClearAll = remember(viewModel) { ViewModelAction(viewModel, 3) },
                    modifier = Modifier.padding(top = 16.dp)
                )
            } else {
                SearchEmptyState(modifier = Modifier.fillMaxSize().padding(24.dp))
            }
        } else {
            SearchDirectActionSection(
                query = queryState.value,
                onSearch = remember(viewModel, onBack, focusManager) {
                    SearchSubmitAction(viewModel, focusManager, onBack, queryState, 1)
                },
                modifier = Modifier.padding(16.dp)
            )
        }
    }
}
