/*
 * Renders the main feed body inside a Box. When there is nothing to show, it renders an
 * empty-state message. Otherwise it renders a full-size lazy column whose content comes from an
 * UploadContentLambda built from all eight constructor values.
 */
package ui.feed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.deeplink.DeepLinkViewModel
import app.ui.callbacks.UploadContentLambda

internal class PullToRefreshFeedContent(
    private val feedState: FeedUiState,
    private val header: (news.model.NewsItem) -> Unit,
    private val onRefresh: () -> Unit,
    private val actions: FeedViewModel,
    private val emptyContent: (news.model.NewsItem) -> Unit,
    private val refreshState: DeepLinkViewModel,
    private val listContent: (news.model.NewsItem) -> Unit,
    private val itemContent: (news.model.NewsItem) -> Unit
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // Both lists must be empty for the empty view; if either feedItems or newsItems has
        // entries, the list is shown.
        if (feedState.feedItems.isEmpty() && feedState.newsItems.isEmpty()) {
            emptyFeedView("暫無推薦內容")
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = 60.dp),
                verticalArrangement = Arrangement.spacedBy(0.dp),
                content = remember(feedState, header, onRefresh, actions, emptyContent, refreshState, listContent, itemContent) {
                    UploadContentLambda(feedState, header, onRefresh, actions, emptyContent, refreshState, listContent, itemContent, 2)
                }
            )
        }
    }
}
