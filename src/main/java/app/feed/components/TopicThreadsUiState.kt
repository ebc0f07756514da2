package app.feed.components

import com.zalrivel.zalrivel.domain.model.TopicThread

/**
 * State of the journal topic threads: the two topics of the feed section, the paged list of the
 * full view (currentOffset topics loaded so far, hasMoreTopics until a short page), and the flags.
 */
data class TopicThreadsUiState(
    val sectionTopicThreads: List<TopicThread> = emptyList(),
    val fullViewTopics: List<TopicThread> = emptyList(),
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasMoreTopics: Boolean = true,
    val currentOffset: Int = 0,
    val errorMessage: String? = null
)
