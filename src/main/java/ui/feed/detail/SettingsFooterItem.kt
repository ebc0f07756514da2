/*
 * Lazy-list footer that draws a comment skeleton, then the recommended-journals row with its
 * loading flag from uiState, then an 80 dp spacer. Tapping a recommended journal calls
 * DiscussionActions.onOpen.
 */
package ui.feed.detail

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.feed.detail.DiscussionActions
import app.ui.components.CommentSkeleton

class SettingsFooterItem(
    private val navigator: DiscussionActions,
    private val uiState: State<JournalDetailState>,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(p0: LazyItemScope) {
        CommentSkeleton(16, Modifier)
        // Show recommended journals
        val recommendedJournals = uiState.value.recommendedJournals
        // Both values are read from State during composition, so a change to either one recomposes
        // this item.
        val isLoading = uiState.value.isLoadingRecommendations

        FloatingNavigationButtonsRecommended(
            recommendedJournals = recommendedJournals,
            isLoading = isLoading,
            onJournalClick = { journal -> navigator.onOpen(journal) },
        )
        Spacer(modifier = Modifier.height(80.dp)) // Bottom spacing


    }

}
