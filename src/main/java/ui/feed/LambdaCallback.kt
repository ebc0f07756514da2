/*
 * Each instance handles one deep-link callback selected by caseIndex. It casts `arg` to a topic
 * string, a ContentType or a UUID, writes the matching DeepLinkViewModel state fields, and then
 * calls dispatchAction with a ContentKind. One case instead starts a JournalTask coroutine.
 */
package ui.feed

import androidx.lifecycle.viewModelScope
import app.deeplink.ContentKind
import app.deeplink.DeepLinkViewModel
import app.deeplink.JournalTask
import kotlinx.coroutines.launch
import ui.calendar.components.ContentType
import java.util.UUID

class LambdaCallback(
    val viewModel: DeepLinkViewModel,
    val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val topic = arg as String
                // The artist id state is written before dispatchAction runs, so the new value is
                // already in place when the journal action is dispatched.
                viewModel._artistIdState.value = topic
                viewModel.dispatchAction(kind = ContentKind.JOURNAL, seriesId = null)
            }
            1 -> {
                val topic = arg as String
                // Launching in viewModelScope ties the JournalTask to the view model's lifetime.
                viewModel.viewModelScope.launch(
                    block = JournalTask(
                        viewModel = viewModel,
                        seriesId = topic
                    )
                )
            }
            2 -> {
                val contentType = arg as ContentType
                // The exhaustive when maps each ContentType to the ContentKind of the same name.
                when (contentType) {
                    ContentType.Discussion -> viewModel.dispatchAction(kind = ContentKind.DISCUSSION, seriesId = null)
                    ContentType.Journal -> viewModel.dispatchAction(kind = ContentKind.JOURNAL, seriesId = null)
                    ContentType.Activity -> viewModel.dispatchAction(kind = ContentKind.ACTIVITY, seriesId = null)
                }
            }
            else -> {
                val eventId = arg as UUID
                // The comment id is set and the topic id cleared before a discussion action is
                // dispatched.
                viewModel._commentIdState.value = eventId
                viewModel._topicIdState.value = null
                viewModel.dispatchAction(kind = ContentKind.DISCUSSION, seriesId = null)
            }
        }
        return Unit
    }
}
