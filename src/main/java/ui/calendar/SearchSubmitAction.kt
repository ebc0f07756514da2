/*
 * Packages search submission as a () -> Unit so it can be remembered and passed as a plain
 * callback. Each call reads queryState afresh, so it submits whatever text is current at that
 * moment.
 */
package ui.calendar

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

class SearchSubmitAction(
    private val viewModel: CalendarViewModel,
    private val focusManager: FocusManager,
    private val onSubmitted: () -> Unit,
    private val queryState: MutableState<String>,
    private val _id: Int
) : () -> Unit {
    override fun invoke() {
        when (_id) {
            0 -> {
                val query = queryState.value.trim()
                // Whitespace-only input such as "   " trims to empty. Nothing is searched or
                // stored, but focus still clears and onSubmitted still runs.
                if (query.isNotEmpty()) {
                    viewModel.onSearchQueryChanged(query)
                    viewModel.addSearchHistory(query)
                }
                focusManager.clearFocus()
                onSubmitted()
            }
            else -> {
                val query = queryState.value.trim()
                if (query.isNotEmpty()) {
                    viewModel.onSearchQueryChanged(query)
                    viewModel.addSearchHistory(query)
                }
                focusManager.clearFocus()
                onSubmitted()
            }
        }
    }
}
