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
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui.collection.ProfileState
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.domain.model.Feed
import ui.components.feed.DiscussionCardContent
import ui.components.feed.JournalGridCard

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedMain(navController: NavController, profileState: ProfileState) {
    val viewModel = remember { FeedViewModel.getInstance() }
    val uiState by viewModel.uiState.collectAsState()
    val likeStates by viewModel.likeStore.likeStates.collectAsState()

    LaunchedEffect(Unit) { viewModel.loadFeeds() }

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
            Box(modifier = Modifier.weight(1f))
            IconButton(onClick = { navController.navigate("feed_search") }) {
                Icon(Icons.Filled.Search, contentDescription = "搜尋", tint = AppColors.textPrimary())
            }
        }

        PullToRefreshBox(
            isRefreshing = uiState.isRefreshing,
            onRefresh = { viewModel.refreshFeeds() },
            modifier = Modifier.fillMaxSize()
        ) {
            if (uiState.selectedTab == FeedTab.JOURNAL) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    itemsIndexed(uiState.feedItems, key = { _, feed -> feed.id }) { index, feed ->
                        JournalGridCard(feed = feed, onTap = { onFeedClick(feed) })
                        if (index == uiState.feedItems.lastIndex) onLastItem()
                    }
                }
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    itemsIndexed(uiState.feedItems, key = { _, feed -> feed.id }) { index, feed ->
                        val discussion = feed.discussion
                        if (discussion != null) {
                            Surface(
                                modifier = Modifier.fillMaxWidth().clickable { onFeedClick(feed) },
                                shape = RoundedCornerShape(12.dp),
                                color = AppColors.cardBackground()
                            ) {
                                DiscussionCardContent(
                                    discussion = discussion, feed = feed, profile = feed.author,
                                    subtitle = "", labels = feed.author?.fandoms ?: emptyList(),
                                    menuState = remember { mutableStateOf(false) },
                                    content = discussion.content.replace("\\n", "\n"),
                                    likeState = likeStates[feed.id], onLikeClick = { onLikeClick(feed) },
                                    onCommentClick = { onFeedClick(feed) },
                                    onProfileClick = { feed.author?.id?.let { navController.navigate("other_profile/$it") } }
                                )
                            }
                        } else {
                            Box(modifier = Modifier.fillMaxWidth(0.5f)) {
                                JournalGridCard(feed = feed, onTap = { onFeedClick(feed) })
                            }
                        }
                        if (index == uiState.feedItems.lastIndex) onLastItem()
                    }
                }
            }
        }
    }
}
