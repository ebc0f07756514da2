/*
 * The parts JournalTopicFeedScreen (route journal_topic_feed) calls that stand in no other file: the loads of the
 * full topic view of TopicThreadsViewModel, the paged list of topic rows, the empty and skeleton contents, a row's
 * more-feeds check, the labels L and the subscription to a topic (table topic_subscription).
 */
package ui.feed

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.deeplink.DeepLinkViewModel
import app.feed.components.TopicThreadsUiState
import app.feed.components.TopicThreadsViewModel
import app.ui.layout.LayoutHelpers.roundedClip
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.repository.AuthRepository
import com.zalrivel.zalrivel.domain.model.Feed
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

/** The screen's first load: the full view's first page, unless it holds topics already. */
internal suspend fun loadTopicsOnEntry(viewModel: TopicThreadsViewModel) {
    if (viewModel.state.value.fullViewTopics.isEmpty()) viewModel.loadFullViewTopics(isRefresh = true)
}

/** Pull to refresh: the full view again from its first page. */
internal fun refreshTopics(viewModel: TopicThreadsViewModel) {
    viewModel.viewModelScope.launch { viewModel.loadFullViewTopics(isRefresh = true) }
}

/** The topics, a row each; the last row shown asks for the next page while there are more. */
@Composable
internal fun topicFeedContent(
    deepLinkViewModel: DeepLinkViewModel?,
    uiState: TopicThreadsUiState,
    onNavigateToJournalDetail: (String) -> Unit,
    viewModel: TopicThreadsViewModel
) {
    val topics = uiState.fullViewTopics
    when {
        topics.isEmpty() && uiState.isLoading -> LoadingView()
        // creating a topic is publishing a journal with one: the content creation menu
        topics.isEmpty() -> EmptyStateView(onClick = { deepLinkViewModel?.showMenu() })
        else -> LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 4.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            itemsIndexed(topics, key = { _, thread -> thread.topic }) { index, thread ->
                TopicRowWithHorizontalScroll(thread, onNavigateToJournalDetail, deepLinkViewModel)
                if (index == topics.lastIndex && uiState.hasMoreTopics) {
                    LaunchedEffect(topics.size) { viewModel.loadFullViewTopics(isRefresh = false) }
                }
            }
        }
    }
}

/** A topic row's list changed size: ten feeds or more may have more behind them. */
internal fun FeedActionMenuItems(feeds: MutableState<List<Feed>>, hasMore: MutableState<Boolean>, expanded: MutableState<Boolean>) {
    hasMore.value = feeds.value.size >= 10
    if (!hasMore.value) expanded.value = false
}

internal object FlowContentLambda {
    val createTopicLabel: @Composable RowScope.() -> Unit = { Text("創建主題") }

    /** A topic row while loading: its title bar and three journal cards. */
    val skeletonRowContent: @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Box(modifier = Modifier.width(120.dp).height(20.dp).roundedClip(4).background(Color.Gray.copy(alpha = 0.2f)))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) { repeat(3) { JournalCardSkeleton(120.dp, 180.dp) } }
        }
    }
}

/** The topic screen's labels. */
internal object TopicLabels {
    const val menu = "選單"
    const val Unsubscribed = "訂閱"
}

/** Subscribes the signed-in user to [topic], or ends the subscription the user has. */
internal fun DeepLinkViewModel.toggleSubscribe(topic: String) {
    viewModelScope.launch {
        try {
            val userId = AuthRepository().getCurrentUser()?.id ?: return@launch
            val table = SupabaseService.getInstance().from("topic_subscription")
            val subscribed = table.select { filter { eq("user_id", userId); eq("topic", topic) } }.decodeList<JsonObject>().isNotEmpty()
            if (subscribed) table.delete { filter { eq("user_id", userId); eq("topic", topic) } }
            else table.insert(listOf(mapOf("user_id" to userId, "topic" to topic)))
        } catch (e: Exception) {
            Log.e("JournalTopicFeed", "Error toggling the subscription to $topic", e)
        }
    }
}
