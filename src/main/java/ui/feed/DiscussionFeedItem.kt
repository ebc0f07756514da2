/*
 * Draws a load-more footer row. After a short pause, it decides whether to ask for more feed items
 * or to sync the feed, running once each time the row enters composition.
 */
package ui.feed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.discussion.DiscussionNavigator
import footer.LoadMoreFooter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DiscussionFeedItem(
    private val enabled: Boolean,
    private val viewModel: SearchViewModel,
    private val onToggle: FeedViewModel,
    private val scope: CoroutineScope,
    private val navigator: DiscussionNavigator) {
    @Composable
    operator fun LazyItemScope.invoke() {
        LoadMoreFooter(
            modifier = Modifier.alpha( if(enabled) 1f else 0.3f )
        )
        // Keyed on Unit, this effect runs once per entry into composition, not on recomposition.
        // The effect is cancelled when the row leaves composition, so a quick scroll past it
        // within 100 ms does nothing.
        LaunchedEffect(Unit) {
            delay(100)
            // Only a disabled footer, drawn at 0.3 alpha, starts work. If isReady is true,
            // loadMoreFeeds is called directly. Otherwise syncFeed runs in the passed-in scope,
            // which outlives this effect.
            if (!enabled) {
                if (viewModel.isReady) {
                    onToggle.loadMoreFeeds()
                } else {
                    scope.launch {
                        navigator.syncFeed()
                    }
                }
            }
        }
    }
}
