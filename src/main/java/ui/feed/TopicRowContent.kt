/*
 * Renders one topic block: a header row with the topic name, an entry count and a subscribe
 * button, then a horizontally scrolling grid of journal cards. Subscribe clicks go to the optional
 * DeepLinkViewModel. A card tap first writes selectedEntry and then calls onNavigateToDetail.
 * topicEntries and selectedEntry are owned by the caller, and this function reads the first and
 * writes the second.
 */
package ui.feed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.deeplink.DeepLinkViewModel
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.domain.model.Feed
import com.zalrivel.zalrivel.domain.model.TopicThread

@Composable
fun TopicRowContent(
    subRows: Int,
    fixedHeight: Dp,
    viewModel: DeepLinkViewModel?,
    topic: TopicThread,
    onNavigateToDetail: (Feed) -> Unit,
    topicEntries: MutableState<List<Feed>>,
    selectedEntry: MutableState<Feed?>
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // topic.topic serves both as the visible label and as the key passed to
            // toggleSubscribe.
            Text(text = topic.topic, style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold), color = AppColors.textPrimary())
            Spacer(modifier = Modifier.width(12.dp))
            // The number shown is topic.feedCount, which does not depend on how many entries
            // topicEntries currently holds.
            Text(text = "${topic.feedCount} 篇日誌", style = MaterialTheme.typography.bodySmall, color = AppColors.textSecondary())
            // The weighted spacer takes the remaining width, which pushes the button to the
            // trailing edge.
            Spacer(modifier = Modifier.weight(1f))
            // viewModel is nullable, so when it is null the click does nothing.
            Button(
                onClick = { viewModel?.toggleSubscribe(topic.topic) },
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent,
                    contentColor = AppColors.textPrimary()
                ),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp)
            ) {
                Text(TopicLabels.Unsubscribed, fontSize = 12.sp)
            }
        }

        // When there are no entries the grid is left out entirely, and the block shows only its
        // header row.
        if (topicEntries.value.isNotEmpty()) {
            // The grid splits fixedHeight into subRows rows with 8dp gaps. To fit two rows of
            // 180dp cards without shrinking them, for example, fixedHeight needs at least 2×180 +
            // 8 = 368dp.
            LazyHorizontalGrid(
                rows = GridCells.Fixed(subRows),
                modifier = Modifier.height(fixedHeight),
                contentPadding = PaddingValues(end = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // selectedEntry is written before the navigation callback runs, so the caller can
                // read the chosen entry when handling navigation.
                items(topicEntries.value) { entry ->
                    JournalCard(feed = entry, width = 120.dp, height = 180.dp, onClick = {
                        selectedEntry.value = entry
                        onNavigateToDetail(entry)
                    })
                }
            }
        }
    }
}
