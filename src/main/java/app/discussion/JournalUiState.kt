package app.discussion

import com.zalrivel.zalrivel.domain.model.Feed
import sorting.SortOption

/** The journal tab's state, as JournalFeedViewModel keeps it. */
data class JournalUiState(
    val feeds: List<Feed>,
    val isRefreshing: Boolean,
    val isLoadingMore: Boolean,
    val canLoadMore: Boolean,
    val sortOption: SortOption,
    val searchQuery: String,
    val isSearching: Boolean,
    val errorMessage: String? = null
)
