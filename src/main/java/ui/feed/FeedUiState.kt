package ui.feed

import com.zalrivel.zalrivel.domain.model.Feed
import com.zalrivel.zalrivel.domain.model.News

/**
 * Feed UI 狀態
 */
data class FeedUiState(
    val feedItems: List<Feed> = emptyList(),
    val recommendedFeeds: List<Feed> = emptyList(),
    val newsItems: List<News> = emptyList(),
    val selectedTab: FeedTab = FeedTab.RECOMMENDED,
    val showMoreMenu: Boolean = false,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val canLoadMore: Boolean = true,

    // 搜尋相關狀態
    val searchQuery: String = "",
    val isSearchActive: Boolean = false,
    val isLoadingSearch: Boolean = false,
    val searchHistory: List<String> = emptyList(),
    val errorMessage: String? = null,

    // 追踪最後加載的文檔游標
    val currentCursor: Int = 0,

    // 用戶相關狀態
    val currentUserId: String? = null,

    val likedFeedIds: Set<String> = emptySet()
) {
}
