package ui.settings

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun FeedbackEmailSender(
    actions: FeedbackActions,
    details: MutableState<FeedbackUiState>,
    subject: MutableState<String>,
    content: MutableState<String>
) {
    // Values are read before launching, so the coroutine sends what was entered at call time.
    val email = details.value.email
    val subjectText = subject.value
    val contentText = content.value
    actions.viewModelScope.launch {
        actions.submitFeedback(email, subjectText, contentText)
    }
}
