/*
 * The feed tab of the main screen: the tabs Recommended, Discussion and Journal of the shared
 * FeedViewModel, pull to refresh, and the next page when the end of the list shows. A post opens
 * its detail route (journal_detail/{id} or discussion_detail/{id}); the search icon opens
 * feed_search.
 */
package ui.feed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.discussion.DiscussionFeedViewModel
import app.discussion.JournalFeedViewModel
import app.feed.components.DiscussionSortMenu
import app.feed.components.TopicThreadsSection
import app.groups.ManageGroupsSheet
import app.ui.components.CenterDropdownGroupSelector
import kotlinx.coroutines.launch
import app.ui.collection.ProfileState
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.domain.model.Feed
import ui.components.feed.DiscussionCard
import ui.components.feed.JournalGridCard
import ui.components.feed.NewsCarousel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedMain(navController: NavController, profileState: ProfileState) {
    val viewModel = remember { FeedViewModel.getInstance() }
    val uiState by viewModel.uiState.collectAsState()
    val likeStates by viewModel.likeStore.likeStates.collectAsState()
    val uriHandler = LocalUriHandler.current

    LaunchedEffect(Unit) { viewModel.loadFeeds() }
    var showManageGroups by remember { mutableStateOf(false) }
    if (showManageGroups) ManageGroupsSheet(emptySet(), { }, { showManageGroups = false })

    val onFeedClick: (Feed) -> Unit = { feed ->
        viewModel.setNavigationFeed(feed)
        navController.navigate(if (feed.type == "journal") "journal_detail/${feed.id}" else "discussion_detail/${feed.id}")
    }
    val onLikeClick: (Feed) -> Unit = { feed ->
        viewModel.likeStore.toggleLike(feed.id, feed.hasUserLiked ?: false, feed.likeCount.toInt())
    }
    // Reaching the last item asks for the next page; the view model drops requests past the end.
    val onLastItem: @Composable () -> Unit = {
        LaunchedEffect(uiState.feedItems.size) { viewModel.loadMoreFeeds() }
    }

    Column(modifier = Modifier.fillMaxSize().background(AppColors.background())) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            FeedTab.entries.forEach { tab ->
                val selected = uiState.selectedTab == tab
                Text(
                    text = tab.label,
                    color = if (selected) AppColors.textPrimary() else AppColors.textSecondary(),
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
                    modifier = Modifier.padding(end = 24.dp).clickable { viewModel.selectTab(tab) }
                )
            }
            // The group filter (all, followed, one group) of GroupSelectionViewModel; the view model reloads on a change.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) { CenterDropdownGroupSelector(onGroupClick = { }) }
            // The filter opens the followed-groups sheet; saving it moves the feed's group filter.
            IconButton(onClick = { showManageGroups = true }) {
                Icon(Icons.Filled.FilterList, contentDescription = "篩選", tint = AppColors.textPrimary())
            }
            IconButton(onClick = { navController.navigate("feed_search") }) {
                Icon(Icons.Filled.Search, contentDescription = "搜尋", tint = AppColors.textPrimary())
            }
        }

        // The journal tab's grid is JournalFeedViewModel's (the feed endpoint's journal pages).
        val journalViewModel: JournalFeedViewModel = viewModel()
        val journalState by journalViewModel.uiState.collectAsState()
        val onJournalTab = uiState.selectedTab == FeedTab.JOURNAL
        // The discussion tab's list is DiscussionFeedViewModel's, in the order and range its menu sets.
        val discussionViewModel = remember { DiscussionFeedViewModel.getInstance() }
        val discussionState by discussionViewModel.uiState.collectAsState()
        val onDiscussionTab = uiState.selectedTab == FeedTab.DISCUSSION
        val scope = rememberCoroutineScope()
        PullToRefreshBox(
            isRefreshing = if (onJournalTab) journalState.isRefreshing else if (onDiscussionTab) discussionState.isLoading else uiState.isRefreshing,
            onRefresh = {
                if (onJournalTab) journalViewModel.refresh()
                else if (onDiscussionTab) scope.launch { discussionViewModel.refreshIfNeeded() }
                else viewModel.refreshFeeds()
            },
            modifier = Modifier.fillMaxSize()
        ) {
            if (onJournalTab) {
                LaunchedEffect(Unit) { journalViewModel.loadIfEmpty() }
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        TopicThreadsSection(onViewAllClick = { navController.navigate("journal_topic_feed") }, onFeedClick = { thread, index ->
                            onFeedClick(thread[index])
                            viewModel.relatedFeeds = thread
                        })
                    }
                    itemsIndexed(journalState.feeds, key = { _, feed -> feed.id }) { index, feed ->
                        JournalGridCard(feed = feed, onTap = { onFeedClick(feed) })
                        if (index == journalState.feeds.lastIndex) LaunchedEffect(journalState.feeds.size) { journalViewModel.loadMore() }
                    }
                }
            } else {
                // Opening the discussion tab brings its list up to date.
                if (onDiscussionTab) LaunchedEffect(Unit) { discussionViewModel.reloadFeeds() }
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    val rows = if (onDiscussionTab) discussionState.discussionFeeds else uiState.feedItems
                    if (onDiscussionTab) item {
                        DiscussionSortMenu(
                            currentSortMode = discussionState.sortMode,
                            currentFriendFilter = discussionState.friendFilter,
                            onSortModeChange = {
                                discussionViewModel._uiState.value = discussionViewModel._uiState.value.copy(sortMode = it)
                                discussionViewModel.reloadFeeds()
                            },
                            onFriendFilterChange = { discussionViewModel.selectTrendingSuspend(it) }
                        )
                    }
                    // The recommended tab opens on the news rows; a news item opens its link.
                    if (uiState.selectedTab == FeedTab.RECOMMENDED) item {
                        NewsCarousel(uiState.newsItems, onItemClick = { news -> news.url?.let { uriHandler.openUri(it) } })
                    }
                    itemsIndexed(rows, key = { _, feed -> feed.id }) { index, feed ->
                        val discussion = feed.discussion
                        if (discussion != null) {
                            DiscussionCard(
                                feed = feed, onTap = { onFeedClick(feed) }, onLikeClick = { onLikeClick(feed) },
                                onCommentTap = { onFeedClick(feed) }, tag = "feed",
                                onProfileTap = { feed.author?.id?.let { navController.navigate("other_profile/$it") } },
                                onEditTap = { navController.navigate("create_discussion?editFeedId=${feed.id}") }
                            )
                        } else {
                            Box(modifier = Modifier.fillMaxWidth(0.5f)) {
                                JournalGridCard(feed = feed, onTap = { onFeedClick(feed) })
                            }
                        }
                        if (index == rows.lastIndex) {
                            if (onDiscussionTab) LaunchedEffect(rows.size) { discussionViewModel.loadMoreFeeds() } else onLastItem()
                        }
                    }
                }
            }
        }
    }
}
