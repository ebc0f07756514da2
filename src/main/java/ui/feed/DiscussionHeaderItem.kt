/*
 * Draws the discussion feed header as a full-width row holding the sort and friend-filter menu,
 * followed by the quick discussion compose view. The menu reads sort mode and friend filter from
 * the observed uiState, so it redraws when they change, and forwards choices to the view model.
 */
package ui.feed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.discussion.DiscussionFeedUiState
import app.discussion.DiscussionFeedViewModel
import app.feed.components.DiscussionSortMenu
import app.ui.components.QuickDiscussionComposeView

@Composable
fun LazyItemScope.DiscussionHeaderItem(viewModel: DiscussionFeedViewModel, uiState: State<DiscussionFeedUiState>) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Choosing a sort stores it in the state and reloads the feeds, while choosing a friend
            // filter goes through selectTrendingSuspend, which does nothing for the filter already
            // selected.
            DiscussionSortMenu(
                selectedSort = uiState.value.sortMode,
                selectedFriendFilter = uiState.value.friendFilter,
                onSortSelected = {
                    viewModel._uiState.value = viewModel._uiState.value.copy(sortMode = it)
                    viewModel.reloadFeeds()
                },
                onFriendFilterSelected = { viewModel.selectTrendingSuspend(it) },
            )
            Spacer(Modifier.weight(1f))
        }
        QuickDiscussionComposeView(null) {}
    }
}
