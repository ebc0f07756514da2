/*
 * Renders a screen of topic threads, each shown as a card of journal feeds, with pull-to-refresh
 * plus empty-state and loading placeholders. JournalTopicFeedScreen gets a TopicThreadsViewModel,
 * starts a topic load once on entry, and collects the view model's state flow, so each new state
 * recomposes the content. Refresh gestures go back to the same view model, and the refresh
 * indicator is derived from the state's two loading flags. Each topic row keeps its own copy of
 * the thread's feeds, sizes its card for one or two rows from that copy, and reruns an effect
 * whenever the copy's size changes.
 */
package ui.feed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Tag
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import app.deeplink.DeepLinkViewModel
import app.feed.components.TopicThreadsViewModel
import ui.components.feed.JournalGridCard
import app.ui.theme.AppColors
import app.ui.layout.LayoutHelpers
import app.ui.layout.LayoutHelpers.roundedClip

import com.zalrivel.zalrivel.domain.model.Feed
import com.zalrivel.zalrivel.domain.model.Journal
import com.zalrivel.zalrivel.domain.model.TopicThread

/**
 * Centered placeholder with a tag icon and two lines of text inviting the user to create a first
 * topic. The button hands onClick straight through, and its content comes from
 * FlowContentLambda.createTopicLabel.
 */
@Composable
fun EmptyStateView(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = Icons.Default.Tag,
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = AppColors.textColor()
        )
        LayoutHelpers.spacer(16)
        Text(
            text = "還沒有任何主題",
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
            color = AppColors.textColor()
        )
        LayoutHelpers.spacer(8)
        Text(
            text = "開始創建第一個主題吧！",
            style = MaterialTheme.typography.bodyMedium,
            color = AppColors.textColor(),
            textAlign = TextAlign.Center
        )
        LayoutHelpers.spacer(24)
        Button(
            onClick = onClick,
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.primaryColor,
                contentColor = AppColors.onPrimaryColor
            ),
            content = FlowContentLambda.createTopicLabel
        )
    }
}

/**
 * Fixed-size card around one feed. The same onClick is attached to the card through clickable and
 * also passed to JournalGridCard as onTap.
 */
@Composable
internal fun JournalCard(
    feed: Feed,
    width: Dp,
    height: Dp,
    onClick: () -> Unit
) {
    Card(
        modifier = Modifier
            .width(width)
            .height(height)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        JournalGridCard(feed = feed, onTap = onClick)
    }
}

/**
 * Gray box at 20% alpha that takes the same width and height parameters as JournalCard, so it can
 * fill a card's slot while content loads.
 */
@Composable
fun JournalCardSkeleton(width: Dp, height: Dp) {
    Box(
        modifier = Modifier
            .width(width)
            .height(height)
            .roundedClip(8)
            .background(Color.Gray.copy(alpha = 0.2f))
    )
}

// MARK: - Main Screen

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JournalTopicFeedScreen(
    onBack: () -> Unit,
    onNavigateToJournalDetail: (String) -> Unit,
    deepLinkViewModel: DeepLinkViewModel?
) {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so recomposition
    // reuses the same view model rather than creating a new one.
    val viewModel: TopicThreadsViewModel = viewModel()
    // Each value the state flow emits recomposes every part of this function that reads uiState.
    val uiState by viewModel.state.collectAsState()

    // Keyed on Unit, so the load runs once when the screen enters composition. Recompositions do
    // not rerun it, but leaving and re-entering composition does.
    LaunchedEffect(Unit) {
        loadTopicsOnEntry(viewModel)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.backgroundColor())
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            TopBar(onBack)

            // The indicator shows only for a full load. With isLoading true and isLoadingMore
            // false it spins, but while more items are being appended (both true) it stays hidden.
            PullToRefreshBox(
                isRefreshing = uiState.isLoading && !uiState.isLoadingMore,
                onRefresh = { refreshTopics(viewModel) },
                modifier = Modifier.fillMaxSize()
            ) {
                topicFeedContent(
                    deepLinkViewModel, uiState, onNavigateToJournalDetail, viewModel
                )
            }
        }
    }
}

@Composable
fun LoadingView() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 4.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Three skeleton rows are drawn whatever the eventual number of topics is.
        repeat(3) {
            TopicRowSkeleton()
        }
    }
}

@Composable
fun TopBar(onBack: () -> Unit) {
    // Zero shadow elevation keeps the bar flat, since it uses the same color as the screen
    // background.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = AppColors.backgroundColor(),
        shadowElevation = 0.dp
    ) {
        TopBarContent(onBack)
    }
}

@Composable
fun TopicRowSkeleton() {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = AppColors.cardColor()
        ),
        content = FlowContentLambda.skeletonRowContent
    )
}

@Composable
fun TopicRowWithHorizontalScroll(
    thread: TopicThread,
    onNavigate: (String) -> Unit,
    deepLinkViewModel: DeepLinkViewModel?
) {
    // Keyed to the thread, so the list is recaptured whenever a new thread object arrives at this
    // position.
    val feedItems = remember(thread) { mutableStateOf(thread.feeds) }
    // Not keyed to the thread, so this expansion flag keeps its value when a different thread
    // arrives at this position.
    val isExpanded = remember { mutableStateOf(false) }
    // Computed from the thread's list: 10 or more initial feeds marks the thread as possibly
    // having more. A later thread with a different count recomputes this.
    val hasMoreFeeds = remember(thread) { mutableStateOf(thread.feeds.size >= 10) }
    val feedCount = remember(thread) { mutableStateOf(thread.feeds.size) }

    // Card height depends on the feed count
    val rowCount = if (feedItems.value.size <= 5) 1 else 2
    val cardHeight =
        (if (rowCount == 1) 180 else 368).dp

    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = AppColors.cardColor()
        )
    ) {
        // The trailing remembered holder starts at null and is kept at this call site across
        // recompositions. It is not keyed, so it persists across thread changes.
        TopicRowContent(
            rowCount, cardHeight, deepLinkViewModel, thread,
            { onNavigate(it.id) }, feedItems, remember { mutableStateOf<Feed?>(null) }
        )
    }

    // Keyed on the list size, so the effect restarts only when the number of items changes.
    // Replacing the list with one of equal length does not restart it.
    LaunchedEffect(feedItems.value.size) {
        FeedActionMenuItems(feedItems, hasMoreFeeds, isExpanded)
    }
}
