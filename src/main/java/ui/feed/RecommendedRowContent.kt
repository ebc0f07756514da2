/*
 * Shows the recommended items as a horizontal lazy row with 4 dp side padding and 12 dp gaps,
 * whose item content comes from a ContentBuilder kept across recompositions; since invoke is an
 * operator, callers construct an instance and call it directly.
 */
package ui.feed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.profile.ContentBuilder

internal class RecommendedRowContent(
    private val actions: FeedViewModel,
    private val itemContent: (news.model.NewsItem) -> Unit,
    private val headerContent: (news.model.NewsItem) -> Unit,
    private val feedState: FeedUiState,
    private val itemsState: State<List<FeedItem>>
) {
    @Composable
    operator fun invoke() = LazyRow(
        contentPadding = PaddingValues(horizontal = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        content = remember(actions, itemContent, headerContent, feedState) {
            ContentBuilder(itemsState, actions, itemContent, headerContent, feedState, 9)
        }
    )
}
