package app.discussion

import com.zalrivel.zalrivel.domain.model.Feed

/**
 * UI State for Discussion Feed Screen
 */
data class DiscussionFeedUiState(
    val discussionFeeds: List<Feed>,
    val isLoading: Boolean,
    val isLoadingMore: Boolean,
    val canLoadMore: Boolean,
    val errorMessage: String?,
    val sortMode: SortMode,
    val friendFilter: FriendFilter
)
