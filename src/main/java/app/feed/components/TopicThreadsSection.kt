/*
 * The journal tab's topic threads: the two most recent topics (get_recent_topics_with_group_filter
 * for the group selection) with each topic's journals in a row. A tapped journal opens with its
 * thread's journals around it. No topic yet shows how a thread starts; a failed load offers a
 * retry.
 */
package app.feed.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Help
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.zalrivel.zalrivel.domain.model.Feed
import ui.components.feed.JournalGridCard

/**
 * The default view model comes from viewModel(), so the section shares the TopicThreadsViewModel
 * kept by the current owner.
 */
@Composable
fun TopicThreadsSection(
    onViewAllClick: () -> Unit,
    onFeedClick: (List<Feed>, Int) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: TopicThreadsViewModel = viewModel()
) {
    val state by viewModel.state.collectAsState()
    // Keyed on Unit, the load runs once when the section enters composition, not on each
    // recomposition; leaving and re-entering composition loads again.
    LaunchedEffect(Unit) { viewModel.loadSectionTopics() }

    Column(modifier = modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // the header opens the full topic view (journal_topic_feed)
        Row(modifier = Modifier.clickable(onClick = onViewAllClick), verticalAlignment = Alignment.CenterVertically) {
            Text("主題蓋樓", color = AppColors.textPrimary, style = AppTypography.sectionTitle.copy(fontWeight = FontWeight.Bold))
            Spacer(Modifier.width(4.dp))
            Icon(Icons.AutoMirrored.Outlined.Help, "幫助", Modifier.size(14.dp), tint = AppColors.textSecondary)
        }
        when {
            // Checked first, so a failed load with no topics shows only the retry button; an error
            // while topics are already loaded keeps them and shows no retry.
            state.errorMessage != null && state.sectionTopicThreads.isEmpty() ->
                TextButton(onClick = { viewModel.loadSectionTopics() }) { TopicThreadsActionLambda.retry(this) }
            // Waiting for !isLoading keeps the first load, when the list is still empty, from
            // showing the how-to text.
            state.sectionTopicThreads.isEmpty() && !state.isLoading -> {
                Text("發布日誌時選擇或創建主題", color = AppColors.textPrimary, style = AppTypography.bodySmall)
                Text("相同主題的日誌會在這裡被串聯起來，創建一個主題讓大家來蓋樓吧！", color = AppColors.textSecondary, style = AppTypography.bodySmall)
            }
        }
        // Threads render below whichever branch above applied, in a plain Column, so every thread
        // is composed at once.
        state.sectionTopicThreads.forEach { thread ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(thread.topic, color = AppColors.textPrimary, fontWeight = FontWeight.Bold)
                Spacer(Modifier.width(12.dp))
                // The count is thread.feedCount, not the number of feeds in the row below, so the
                // two may differ.
                Text("${thread.feedCount} 篇日誌", color = AppColors.textSecondary, style = AppTypography.bodySmall)
            }
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A tap hands over the whole thread and the tapped index, e.g. the third journal
                // gives 2. Feed ids must be unique within a thread, since LazyRow keys must not
                // repeat.
                itemsIndexed(thread.feeds, key = { _, feed -> feed.id }) { index, feed ->
                    JournalGridCard(feed = feed, onTap = { onFeedClick(thread.feeds, index) }, modifier = Modifier.width(100.dp))
                }
            }
        }
    }
}
