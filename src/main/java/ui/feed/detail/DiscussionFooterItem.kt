/*
 * Renders the footer of a discussion detail list: a 20-unit spacer and the recommended discussions
 * section, both fed from the shared UI state. The open discussion's id is passed as
 * currentDiscussionId. Clicks navigate to the chosen discussion or to a user's profile.
 */
package ui.feed.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.spacing.VerticalSpacer

private class DiscussionFooterItem(
    private val state: State<DiscussionDetailUiState>,
    private val navigator: NavController,
    private val feedId: String
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        VerticalSpacer(20, Modifier)
        RecommendedDiscussionsSection(
            discussions = state.value.recommendedDiscussions,
            isLoading = state.value.isLoadingRecommendations,
            currentDiscussionId = feedId,
            onDiscussionClick = { disc -> navigator.navigate("discussion_detail/${disc.id}") },
            onUserClick = { userId -> navigator.navigate("other_profile/$userId") }
        )
    }
}
