package app.discussion

/**
 * UI State for Discussion Feed Screen
 */
data class DiscussionFeedUiState(
    val discussionFeeds: List<DiscussionFeeds>,
    val isLoading: Boolean,
    val isLoadingMore: Boolean,
    val canLoadMore: Boolean,
    val errorMessage: String?,
    val sortMode: SortMode,
    val friendFilter: FriendFilter
)
