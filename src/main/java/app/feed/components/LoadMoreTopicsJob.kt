/*
 * Appends the next ten-topic page, doing nothing once the end is reached.
 */
package app.feed.components

internal suspend fun TopicThreadsViewModel.loadMoreTopicsJob() {
    loadFullViewTopics(isRefresh = false)
}
