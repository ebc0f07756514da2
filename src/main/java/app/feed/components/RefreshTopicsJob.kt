/*
 * Refreshes the full topic list from offset zero in the caller's coroutine.
 */
package app.feed.components

internal suspend fun TopicThreadsViewModel.refreshTopicsJob() {
    loadFullViewTopics(isRefresh = true)
}
