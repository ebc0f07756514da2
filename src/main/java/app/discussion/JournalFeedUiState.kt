/*
 * Immutable journal feed screen state, updated through copy. showErrorAlert defaults to false when
 * not given.
 */
package app.discussion

import app.feed.components.ActionButtonItem
import com.zalrivel.zalrivel.domain.model.Feed

data class JournalFeedUiState(
    val journalFeeds: List<Feed>,
    val isLoading: Boolean,
    val isLoadingMore: Boolean,
    val canLoadMore: Boolean,
    val sortMode: ActionButtonItem,
    val errorMessage: String?,
    val showErrorAlert: Boolean = false,
    val hasInitialData: Boolean
)
