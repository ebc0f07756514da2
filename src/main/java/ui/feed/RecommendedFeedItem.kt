/*
 * Composes a column holding up to two titled sections, each backed by a list derived from the feed
 * state. A section is emitted only when its list is non-empty, and its row gets that same derived
 * State, so the emptiness check and the row share one computation.
 */
package ui.feed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class RecommendedFeedItem(
    private val actions: FeedViewModel,
    private val feedState: FeedUiState,
    private val followingContent: (news.model.NewsItem) -> Unit,
    private val recommendedContent: (news.model.NewsItem) -> Unit,
    private val journalContent: (news.model.NewsItem) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) = Column(
        modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 0.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // derivedStateOf notifies readers only when its computed result changes, so reading value
        // here recomposes the column when the list changes, not on every state change behind it;
        // remember keeps one instance per feed state.
        val recommendedState = remember(feedState) { derivedStateOf(SubmitReportCoroutine(feedState, 0)) }
        if (!recommendedState.value.isEmpty()) {
            recommendedSection(
                "討論",
                remember(actions) { JournalStep(actions, 1) },
                { RecommendedRowContent(actions, followingContent, recommendedContent, feedState, recommendedState)() }
            )
        }
        val journalState = remember(feedState) { derivedStateOf(SubmitReportCoroutine(feedState, 1)) }
        if (!journalState.value.isEmpty()) {
            recommendedSection(
                "追星生活",
                remember(actions) { JournalStep(actions, 2) },
                { FollowingRowContent(actions, journalContent, journalState)() }
            )
        }
    }
}
