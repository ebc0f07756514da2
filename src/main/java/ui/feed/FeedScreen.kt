/*
 * Builds a Compose feed screen with three tabs (recommended, discussion, journal) over shared view
 * models. FeedScreen gets a FeedViewModel, loads feeds once on entry, reloads the user profile
 * when the dismiss handler's feed type or id changes, and hands the state to FeedScreenContent
 * inside a Scaffold. Each tab composable reads its own view model's state. When
 * FeedUiState.isFiltered is set, the discussion and journal tabs instead show FeedUiState.feeds
 * narrowed by the type string. The tab bar maps a selected index to styled labels with an
 * underline, and reports clicks by index.
 */
package ui.feed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zalrivel.zalrivel.domain.model.Feed
import kotlinx.coroutines.launch
import app.ui.components.DismissHandler
import app.groups.ManageGroupsSheet
import ui.groups.UserFollowedGroupsViewModel
import ui.search.SearchBar
import app.ui.theme.AppTypography.body as BodyTextStyle
import app.ui.theme.primary as Primary
import app.ui.theme.AppTypography.title as TitleTextStyle
import app.ui.theme.AppColors.background as backgroundColor
import app.ui.theme.AppColors.backgroundLight as surfaceColor
import app.ui.theme.AppColors.textPrimary as textPrimaryColor
import app.ui.theme.AppColors.textSecondary as textSecondaryColor
import ui.viewmodel.DiscussionViewModel
import app.discussion.JournalFeedViewModel

/**
 * Chooses between a full-screen spinner and a pull-to-refresh list of discussion feeds. Besides
 * its parameters, it relies on two process-wide view models: the discussion one and the
 * followed-groups one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DiscussionFeedContent(
    viewModel: FeedViewModel,
    uiState: FeedUiState,
    onFeedClick: (Feed) -> Unit,
    onLikeClick: (Feed) -> Unit
) {
    // The context is needed both to obtain the followed-groups view model and to pass on to the
    // list.
    val context = LocalContext.current
    // PullToRefreshBox's onRefresh is a plain callback, so this scope launches the refresh as a
    // coroutine.
    val scope = rememberCoroutineScope()
    // Shared discussion view model, created on first use
    val discussionViewModel = remember {
        // remember keeps whichever instance was resolved on first composition. A later change to
        // DiscussionViewModel.instance is not seen until this composable leaves and re-enters
        // composition.
        DiscussionViewModel.instance ?: synchronized(DiscussionViewModel) {
            DiscussionViewModel().also { DiscussionViewModel.instance = it }
        }
    }
    val discussionState by discussionViewModel.uiState.collectAsState()
    
    // Remembered so getInstance runs once per composition rather than on every recomposition.
    val userGroupViewModel = remember { UserFollowedGroupsViewModel.getInstance(context) }
    val userGroupState by userGroupViewModel.uiState.collectAsState()

    // The effect runs once on entry and again each time either key changes. For example, when the
    // group load flips isLoading from true to false, or the followed ids change, the discussion
    // list is refreshed.
    LaunchedEffect(userGroupState.isLoading, userGroupState.followedGroupIds) {
        discussionViewModel.refresh()
    }

    // With isFiltered set and feed types [discussion, journal, discussion], items holds the two
    // discussion entries. Otherwise the discussion view model's list is used and uiState.feeds is
    // ignored.
    val items = if (uiState.isFiltered) uiState.feeds.filter { it.type == "discussion" } else discussionState.discussionFeeds
    
    // The spinner check uses discussionFeeds, not items, so in filtered mode it still depends on
    // the discussion view model's own list being empty.
    if (discussionState.isLoading && discussionState.discussionFeeds.isEmpty()) {
        LoadingView()
    } else {
        // isRefreshing follows discussionState.isLoading, so the indicator also shows for
        // refreshes started by the group effect above, not only for pulls.
        PullToRefreshBox(
            isRefreshing = discussionState.isLoading,
            onRefresh = { scope.launch { discussionViewModel.refresh() } },
            modifier = Modifier.fillMaxSize()
        ) {
            DiscussionFeedList(
                context = context,
                items = items,
                onFeedClick = onFeedClick
            )
        }
    }
}
/**
 * The icon has a null contentDescription, so only the message is announced by accessibility
 * services.
 */
@Composable
private fun EmptyFeedView(message: String) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = Icons.Default.Star,
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = textSecondaryColor
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = message,
                color = textSecondaryColor,
                style = BodyTextStyle
            )
        }
    }
}

/**
 * All callbacks and values are forwarded positionally to FeedHeaderContent, so the parameter order
 * here must match that function's order.
 */
@Composable
private fun FeedHeader(onBack: () -> Unit, onSearch: () -> Unit, onFilter: () -> Unit, onClick: () -> Unit, isSelected: Boolean, content: String, trailing: () -> Unit, modifier: Modifier) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = surfaceColor,
        shadowElevation = 1.dp
    ) {
        FeedHeaderContent(onBack, onSearch, onFilter, onClick, isSelected, content, trailing)
    }
}

/**
 * 动态页主屏
 */
@Composable
fun FeedScreen(
    onBack: () -> Unit,
    onSearch: () -> Unit,
    onFilter: () -> Unit,
    onTabSelected: (FeedTab) -> Unit,
    onFeedClick: (Feed) -> Unit,
    onLikeClick: (Feed) -> Unit,
    onRefresh: () -> Unit,
    dismissHandler: DismissHandler
) {
    // Remembered so one FeedViewModel is used across recompositions. The same instance's uiState
    // drives every tab.
    val viewModel = remember { FeedViewModel.getInstance() }

    // Collect ViewModel state
    val uiState by viewModel.uiState.collectAsState()

    val context = LocalContext.current

    // State for Search
    var showSearch by remember { mutableStateOf(false) }
    var searchText by remember { mutableStateOf("") }

    // Tab items
    val tabs = remember { listOf(FeedTab.RECOMMENDED, FeedTab.DISCUSSION, FeedTab.JOURNAL) }
    // Recomputed only when the selected tab or the tab list changes.
    val selectedIndex = remember(uiState.selectedTab, tabs) {
        // indexOf returns -1 for a tab that is not in the list, and index 1 is then used; with the
        // list above, that is DISCUSSION.
        tabs.indexOf(uiState.selectedTab).let { if (it == -1) 1 else it } // Default to discussion
    }

    // State for Manage Groups
    var showManageGroups by remember { mutableStateOf(false) }

    // Keyed on Unit, so loadFeeds runs once each time FeedScreen enters composition and not on
    // recompositions.
    LaunchedEffect(Unit) {
        viewModel.loadFeeds()
    }

    // Both flows are collected as state so that a new value in either one restarts the effect
    // below.
    val feedTypeState = dismissHandler.feedType.collectAsState()
    val feedIdState = dismissHandler.feedId.collectAsState()

    // Reload when feed type or id changes
    LaunchedEffect(feedTypeState.value, feedIdState.value) {
        // The effect is keyed on both type and id, but only the current feed type is passed. A
        // change of feedId alone reruns the load with the unchanged type.
        viewModel.loadUserProfile(dismissHandler.feedType.value)
    }

    // The Scaffold's padding values are forwarded so the content can apply its insets.
    Scaffold(
        containerColor = backgroundColor,
        content = { paddingValues ->
            FeedScreenContent(
                uiState = uiState,
                selectedIndex = selectedIndex,
                tabs = tabs,
                onTabSelected = onTabSelected,
                onFeedClick = onFeedClick,
                onLikeClick = onLikeClick,
                paddingValues = paddingValues
            )
        }
    )

    // ManageGroupsSheet
    if (showManageGroups) {
        // Arguments are positional; the third lambda clears showManageGroups, which drops the
        // sheet from composition on the next recomposition.
        ManageGroupsSheet(
            emptySet(),
            { },
            { showManageGroups = false },
            null
        )
    }

    // SearchBar
    if (showSearch) {
        // The second lambda clears showSearch, which removes the bar on the next recomposition.
        SearchBar(
            searchText,
            { showSearch = false }
        )
    }
}
/**
 * Clicks report the tab's index in tabs, not the FeedTab itself, so callers must map the index
 * back through the same list.
 */
@Composable
private fun FeedTabBar(selectedIndex: Int, tabs: List<FeedTab>, onTabSelected: (Int) -> Unit) {
    // Tab strip: simple colored text, no pill background
    // Active tab text uses the primary text color, inactive the secondary one
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(surfaceColor)
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Selection is matched by position, so the order of tabs decides both the layout and which
        // index counts as selected.
        tabs.forEachIndexed { index, tab ->
            FeedTabItem(
                tab = tab,
                selected = selectedIndex == index,
                onClick = { onTabSelected(index) }
            )
            // Spacers go only between items: with three tabs (lastIndex 2), they follow indices 0
            // and 1 but not 2.
            if (index < tabs.lastIndex) {
                Spacer(modifier = Modifier.width(24.dp))
            }
        }
    }
}
    
@Composable
private fun FeedTabItem(tab: FeedTab, selected: Boolean, onClick: () -> Unit) {
    // The whole column is clickable, so both the label and the indicator bar respond to taps.
    Column(
        modifier = Modifier
            .clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The explicit fontWeight overrides the weight carried by the chosen text style.
        Text(
            text = tab.label,
            style = if (selected) {
                TitleTextStyle
            } else {
                BodyTextStyle
            },
            color = if (selected) {
                textPrimaryColor
            } else {
                textSecondaryColor
            },
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The 20×2 dp bar is always laid out and only its colour changes. Selected and unselected
        // tabs therefore keep the same height, and labels do not shift when the selection moves.
        Box(
            modifier = Modifier
                .width(20.dp)
                .height(2.dp)
                .background(
                    color = if (selected) {
                        Primary
                    } else {
                        Color.Transparent
                    },
                    shape = RoundedCornerShape(1.dp)
                )
        )
    }
}

/**
 * Journal feed tab.
 * Loads on tab appear via LaunchedEffect.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun JournalFeedContent(
    onFeedClick: (Feed) -> Unit,
    onLikeClick: (Feed) -> Unit,
    onRefresh: () -> Unit,
    dismissHandler: DismissHandler,
    viewModel: JournalFeedViewModel = viewModel(),
    feedViewModel: FeedViewModel
) {
    // The default viewModel() instance is scoped to the nearest ViewModelStoreOwner, unlike the
    // process-wide discussion and feed view models.
    val journalState by viewModel.uiState.collectAsState()

    // Filter by tab-level filter
    val feedState by feedViewModel.uiState.collectAsState()
    // This is the same filtering rule as the discussion tab but with the journal type. For
    // example, feeds of types [journal, discussion] yield one item.
    val items = if (feedState.isFiltered) {
        feedState.feeds.filter { it.type == "journal" }
    } else {
        journalState.feeds
    }

    // Load on tab appear
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs each time the tab enters composition.
        viewModel.loadIfEmpty()
    }

    // Unlike the discussion tab, this checks items itself, so in filtered mode the spinner shows
    // while loading if no journal feeds survive the filter.
    if (journalState.isLoading && items.isEmpty()) {
        LoadingView()
    } else {
        PullToRefreshBox(
            isRefreshing = journalState.isLoading && items.isNotEmpty(),
            onRefresh = { viewModel.refresh() },
            modifier = Modifier.fillMaxSize()
        ) {
            JournalFeedList(
                items = items,
                onFeedClick = onFeedClick
            )
        }
    }
}

@Composable
private fun LoadingView() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            color = Primary
        )
    }
}

/**
 * Recommended feed tab with pull-to-refresh.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RecommendedFeedContent(
    viewModel: FeedViewModel,
    uiState: FeedUiState,
    onFeedClick: (Feed) -> Unit,
    onLikeClick: (Feed) -> Unit,
    onUserClick: (String) -> Unit,
    onRefresh: () -> Unit,
    onTopicClick: (String) -> Unit,
    dismissHandler: DismissHandler,
) {
    // The empty-state view shows whenever uiState.isEmpty is set and feeds is empty. Any feeds present
    // always go to the refreshable list.
    if (uiState.isEmpty && uiState.feeds.isEmpty()) {
        // The empty view shows only when both flags agree. If isEmpty is false while feeds is
        // empty, an empty list still appears inside the refresh box and can be pulled.
        EmptyFeedView(message = "暫無推薦內容")
    } else {
        // This uses uiState.isRefreshing, a separate flag from any loading state, so the initial
        // load does not show the pull indicator unless that flag is set.
        PullToRefreshBox(
            isRefreshing = uiState.isRefreshing,
            onRefresh = { viewModel.refresh() },
            modifier = Modifier.fillMaxSize()
        ) {
            // The view model is passed down as well as the list, so the list can act on it
            // directly.
            RecommendedList(
                viewModel = viewModel,
                items = uiState.feeds,
                onFeedClick = onFeedClick,
                onLikeClick = onLikeClick
            )
        }
    }
}

/**
 * Section with a title row, an action button and content.
 */
@Composable
private fun RecommendedSection(
    title: String,
    actionText: () -> Unit,
    content: @Composable () -> Unit
) {
    // Lays out the title row above the caller's content. actionText is used as the TextButton's
    // click handler.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Section title
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Starts from the theme's titleMedium and overrides only its weight and size, keeping
            // the rest of the theme style.
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 18.sp
                ),
                color = textPrimaryColor
            )
            TextButton(
                onClick = actionText
            ) {
                Text(text = "")
            }
        }

        // Content
        content()
    }
}
