/*
 * Draws a placeholder grid cell with a 2:3 shape. It is fully opaque when skipRefresh is true and
 * dimmed to 30% otherwise. The cell at index 0 also starts pagination after a short delay,
 * choosing the loader by whether search is active.
 */
package ui.feed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.discussion.JournalFeedViewModel
import kotlinx.coroutines.delay
import ui.common.EmptyContent

class JournalGridItem(
    val skipRefresh: Boolean,
    val feedState: State<FeedUiState>,
    val loader: FeedViewModel,
    val controller: JournalFeedViewModel
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // aspectRatio is width over height, so a cell 120dp wide is 180dp tall.
        Box(
            modifier = Modifier
                .aspectRatio(0.6666667f)
                .alpha(if (skipRefresh) 1.0f else 0.3f),
            contentAlignment = Alignment.TopStart
        ) {
            EmptyContent(null)
        }
        // Only the first cell triggers loading the next page
        if (index == 0) {
            // The Unit key runs the effect once each time this cell enters composition. If the
            // cell leaves composition, the effect is cancelled.
            LaunchedEffect(Unit) {
                // Pagination starts only after this 100ms delay; if the cell leaves composition
                // before it ends, no load happens.
                delay(100L)
                if (!skipRefresh) {
                    // The search flag is read when the delay ends, so an active search calls
                    // loadMoreFeeds and otherwise the journal controller loads more.
                    if (feedState.value.isSearchActive) {
                        loader.loadMoreFeeds()
                    } else {
                        controller.loadMore()
                    }
                }
            }
        }
    }
}
