package ui.feed

/**
 * Feed UI 狀態
 */
data class FeedUiState(
    val feedItems: List<FeedItem>,
    val recommendedFeeds: List<FeedItem>,
    val newsItems: List<FeedItem>,
    val selectedTab: DataSource,
    val showMoreMenu: Boolean = false,
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val isLoadingMore: Boolean,
    val canLoadMore: Boolean,

    // 搜尋相關狀態
    val searchQuery: String,
    val isSearchActive: Boolean,
    val isLoadingSearch: Boolean,
    val searchHistory: List<String>,
    val errorMessage: String?,

    // 追踪最後加載的文檔游標
    val currentCursor: Int,

    // 用戶相關狀態
    val currentUserId: String?,

    val likedFeedIds: Set<String>
) {
}
