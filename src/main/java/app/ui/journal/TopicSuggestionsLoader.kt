/*
 * Fetches up to 10 topic suggestions for the query fixed at construction and overwrites the view
 * model's topicSuggestions with the result.
 */
package app.ui.journal

import com.zalrivel.zalrivel.data.repository.FeedRepository
import com.zalrivel.zalrivel.ui.journal.JournalCreationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class TopicSuggestionsLoader(private val query: String, private val viewModel: JournalCreationViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope): Unit {
        try {
            val repository = FeedRepository()
            val topics = repository.getTopicSuggestions(query = query, limit = 10)
            // The whole list is replaced, so entries from an earlier query do not linger.
            viewModel.uiStateFlow.update { current -> current.copy(topicSuggestions = topics.map { it.topic }) }
        } catch (e: Exception) {
            // On failure the error is logged and the suggestions are emptied, so no results from a
            // previous query stay on screen.
            android.util.Log.e("JournalCreationViewModel", "Failed to load topic suggestions", e)
            viewModel.uiStateFlow.update { current ->
                current.copy(topicSuggestions = emptyList())
            }
        }
    }
}
