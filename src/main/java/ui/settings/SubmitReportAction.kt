/*
 * Snapshots the title, description and selected SeverityLevel name when invoked, then runs
 * SubmitIssueReport with them in the view model's viewModelScope, so the submission is not tied to
 * the calling composable.
 */
package ui.settings

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SubmitReportAction(
    private val viewModel: FeedbackActions,
    private val titleState: MutableState<String>,
    private val descriptionState: MutableState<String>,
    private val userInfoState: MutableState<SeverityLevel>
) {
    operator fun invoke() {
        val title = titleState.value
        val description = descriptionState.value
        val category = userInfoState.value.name
        viewModel.viewModelScope.launch {
            SubmitIssueReport(viewModel, category, title, description).invoke(this)
        }
    }
}
