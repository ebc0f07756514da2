/*
 * Lays out the feed screen as a header, a tab bar and a body chosen by the selected tab. Clicks go
 * either to the caller's lambdas or to FeedViewModel. The three MutableState parameters belong to
 * the caller and are only written here, so a dialog or menu kept above this composable reacts when
 * they change. Tab changes go through viewModel.selectTab, and the new selectedTabIndex comes back
 * from the caller, so this composable keeps no state of its own.
 */
package ui.feed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.deeplink.DeepLinkViewModel

@Composable
fun FeedScreenContent(
    paddingValues: PaddingValues,
    uiState: State<FeedUiState>,
    viewModel: FeedViewModel,
    tabs: List<FeedTab>,
    selectedTabIndex: Int,
    onTopicClick: (String) -> Unit,
    onNavigateToDetail: (FeedItem) -> Unit,
    onToggleFollow: (FeedItem) -> Unit,
    onAddClick: () -> Unit,
    onCreatePostClick: () -> Unit,
    onOpenSidebar: () -> Unit,
    onOpenSearch: () -> Unit,
    refsSearchResult: DeepLinkViewModel,
    showCreateDialog: MutableState<Boolean>,
    selectedEntry: MutableState<FeedItem?>,
    showEntryMenu: MutableState<Boolean>
) {
    // The bottom padding is the scaffold's bottom inset plus 16dp, so with a 56dp inset the
    // content stops 72dp above the bottom edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 16.dp + paddingValues.calculateBottomPadding()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The unnamed first lambda only sets showCreateDialog to true, and whoever reads that
        // state shows the dialog. Search hands refsSearchResult to viewModel.searchPosts rather
        // than passing the query text.
        FeedHeader(
            { showCreateDialog.value = true },
            onOpenSidebar = onOpenSidebar,
            onOpenSearch = onOpenSearch,
            onAddClick = onAddClick,
            isRefreshing = uiState.value.isRefreshing,
            searchQuery = uiState.value.searchQuery,
            onSearch = { viewModel.searchPosts(refsSearchResult) },
            modifier = Modifier.statusBarsPadding()
        )

        // The tab bar reports a position, which is mapped back through this same tabs list, so the
        // bar and this list must share one order.
        FeedTabBar(
            selectedTabIndex = selectedTabIndex,
            tabs = tabs,
            onTabSelected = { viewModel.selectTab(tabs[it]) }
        )

        // selectedTabIndex must be within the bounds of tabs, because indexing out of range
        // throws. Any tab without its own branch falls through to the empty Box.
        when (tabs[selectedTabIndex]) {
            FeedTab.SUBSCRIBED -> {
                // Some arguments are passed by position, so they must follow the parameter order
                // of SubscribedFeedContent.
                SubscribedFeedContent(
                    viewModel = viewModel,
                    uiState = uiState.value,
                    onTopicClick,
                    onNavigateToDetail = onNavigateToDetail,
                    onToggleFollow = onToggleFollow,
                    onCreatePostClick ,
                    { entry ->
                        selectedEntry.value = entry
                        // Both states are set in the same callback, so the composable that watches
                        // showEntryMenu can read the chosen entry from selectedEntry.
                        showEntryMenu.value = true
                    },
                    refsSearchResult
                )
            }
            FeedTab.RECENT -> {
                // The recent tab gets no topic, create or entry-menu callbacks.
                RecentStreamContent(
                    viewModel = viewModel,
                    uiState = uiState.value,
                    onNavigateToDetail = onNavigateToDetail,
                    onToggleFollow = onToggleFollow
                )
            }
            FeedTab.ACTIVITY -> {
                // All arguments here are positional, including a null in the fifth place, so they
                // must match the parameter order of SubjectTopicContent.
                SubjectTopicContent(
                    onTopicClick,
                    onToggleFollow,
                    onCreatePostClick,
                    refsSearchResult,
                    null,
                    viewModel
                )
            }
            else -> {
                // An empty box that fills the space keeps the column's size when no content
                // matches the tab.
                Box(Modifier.fillMaxSize())
            }
        }
    }
}
