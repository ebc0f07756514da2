/*
 * Switches the discussion feed to another friend filter, skipping the current filter and in-flight
 * loads, clearing list and pagination before refreshing.
 */
package ui.feed

import app.discussion.DiscussionFeedViewModel
import app.discussion.FriendFilter

internal suspend fun DiscussionFeedViewModel.selectTrendingSuspend(filter: FriendFilter) {
    val s = uiState.value
    if (filter == s.friendFilter) return
    if (s.isLoading) return
    _uiState.value = s.copy(discussionFeeds = emptyList(), friendFilter = filter)
    paginationDate = null
    feedRepository.resetTrendingState()
    refreshIfNeeded()
}
