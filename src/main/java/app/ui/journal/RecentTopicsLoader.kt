/*
 * Loads up to 10 recently active topics from a new FeedRepository and stores them as the topic
 * suggestions in the view model's UI state, replacing any earlier list.
 */
package app.ui.journal

import com.zalrivel.zalrivel.data.repository.FeedRepository
import com.zalrivel.zalrivel.ui.journal.JournalCreationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class RecentTopicsLoader(private val viewModel: JournalCreationViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope): Unit {
        try {
            val repository = FeedRepository()
            val topics = repository.getRecentlyActiveTopics(limit = 10)
            viewModel.uiStateFlow.update { current ->
                current.copy(topicSuggestions = topics.map { it.topic })
            }
        } catch (e: Exception) {
            // Any exception is logged, and the suggestions are cleared to an empty list rather
            // than left holding older results.
            android.util.Log.e("JournalCreationViewModel", "Failed to load recent topics", e)
            viewModel.uiStateFlow.update { current ->
                current.copy(topicSuggestions = emptyList())
            }
        }
    }
}
