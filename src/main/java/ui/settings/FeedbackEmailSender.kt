/*
 * Takes a snapshot of the selected category's name and the subject and content text. It then runs
 * SubmitFeedbackAction in a coroutine on the actions' viewModelScope and returns at once.
 */
package ui.settings

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun FeedbackEmailSender(
    actions: FeedbackActions,
    details: MutableState<ProfileItemModel>,
    subject: MutableState<String>,
    content: MutableState<String>
) {
    // All three values are read before launch, so later edits to the states don't change what is
    // submitted.
    val category = details.value.name
    val subjectText = subject.value
    val contentText = content.value
    actions.viewModelScope.launch {
        SubmitFeedbackAction(actions, category, subjectText, contentText)
    }
}
