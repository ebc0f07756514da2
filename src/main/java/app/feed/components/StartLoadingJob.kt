/*
 * Resets the end-of-list flag and offset first, then refreshes the full topic list.
 */
package app.feed.components

import kotlinx.coroutines.flow.update

internal suspend fun TopicThreadsViewModel.startLoadingJob() {
    _state.update { current -> current.copy(hasMoreTopics = true, currentOffset = 0) }
    loadFullViewTopics(isRefresh = true)
}
