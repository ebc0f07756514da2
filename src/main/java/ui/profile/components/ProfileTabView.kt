/*
 * Another user's tabs (ProfileTabView: the own profile's tab bar and tabs over
 * OtherProfileViewModel's loads) and the profile's statistics tab: what the user's posts received
 * (likes, comments, views), the events and activities joined and hosted, and the cards and albums,
 * each section from its own stats load with a placeholder while that load runs.
 */
package ui.profile.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.profile.OtherProfileViewModel
import app.profile.ProfileListRow
import app.profile.ProfileTab
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.domain.model.UserActivityStats
import com.zalrivel.zalrivel.domain.model.UserCalendarStats
import com.zalrivel.zalrivel.domain.model.UserCardStats
import profile.tabs.JournalGrid

/**
 * The viewed user's journal grid, other posts, collection albums, activities and statistics under
 * the tab bar; a tapped post, album or activity goes to [onPrimaryAction], [onSecondaryAction] or
 * [onTertiaryAction] with its id.
 */
@Composable
fun ProfileTabView(
    viewModel: OtherProfileViewModel,
    onPrimaryAction: (String) -> Unit,
    onSecondaryAction: (String) -> Unit,
    onTertiaryAction: (String) -> Unit
) {
    val state by viewModel.uiState.collectAsState()
    var selectedTab by remember { mutableStateOf(ProfileTab.Gallery) }
    Column(Modifier.fillMaxWidth()) {
        BoxWithConstraints(Modifier.fillMaxWidth().height(44.dp)) { with(ProfileTabBar(selectedTab) { selectedTab = it }) { invoke() } }
        when (selectedTab) {
            ProfileTab.Gallery -> JournalGrid(state.userFeeds.filter { it.type == "journal" }, state.isLoadingUserFeeds, false) { onPrimaryAction(it.id) }
            ProfileTab.Article -> state.userFeeds.filter { it.type != "journal" }.forEach { feed ->
                ProfileListRow(feed.discussion?.title ?: feed.music?.trackName ?: feed.type, "❤ ${feed.likeCount}  💬 ${feed.commentCount}") { onPrimaryAction(feed.id) }
            }
            ProfileTab.Library -> state.userCollectionAlbums.forEach { album ->
                ProfileListRow(album.title, "${album.cardCount} 張卡片") { onSecondaryAction(album.id) }
            }
            ProfileTab.Events -> state.userActivities.forEach { activity ->
                ProfileListRow(activity.title, activity.startedAt.take(10)) { onTertiaryAction(activity.id) }
            }
            ProfileTab.Stats -> statsTabContent(
                state.userActivityStats, state.userCalendarStats, state.userCardStats,
                state.isLoadingActivityStats, state.isLoadingCalendarStats, state.isLoadingCardStats,
                onCardStatsClick = { selectedTab = ProfileTab.Library }
            )
        }
    }
}

@Composable
fun statsTabContent(
    activityStats: UserActivityStats,
    calendarStats: UserCalendarStats,
    cardStats: UserCardStats?,
    isLoadingActivityStats: Boolean,
    isLoadingCalendarStats: Boolean,
    isLoadingCardStats: Boolean,
    onCardStatsClick: () -> Unit
) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        EnhancedUserInsightSection(activityStats, isLoadingActivityStats)
        drawActivityStatsSection(calendarStats, isLoadingCalendarStats)
        Box(Modifier.clickable(onClick = onCardStatsClick)) { cardStatsSection(cardStats, isLoadingCardStats) }
    }
}

/** What the user's posts received. */
@Composable
fun EnhancedUserInsightSection(stats: UserActivityStats, isLoading: Boolean) {
    StatsSection("動態互動", isLoading, listOf("獲得讚數" to stats.likeCount, "留言" to stats.commentCount, "瀏覽" to stats.viewCount))
}

/** Events and activities joined and hosted. */
@Composable
fun drawActivityStatsSection(stats: UserCalendarStats, isLoading: Boolean) {
    StatsSection(
        "活動參與", isLoading,
        listOf(
            "參加活動" to stats.eventJoinedCount, "舉辦活動" to stats.eventUploadedCount,
            "參加聚會" to stats.activityJoinedCount, "舉辦聚會" to stats.activityUploadedCount
        )
    )
}

/** Cards and albums; no stats yet counts as loading. */
@Composable
fun cardStatsSection(stats: UserCardStats?, isLoading: Boolean) {
    StatsSection(
        "卡片收藏", isLoading || stats == null,
        listOf(
            "上傳卡片" to (stats?.cardUploadedCount ?: 0), "收藏卡片" to (stats?.cardCollectedCount ?: 0),
            "願望清單" to (stats?.cardWishlistCount ?: 0), "收藏冊" to (stats?.collectionAlbumCount ?: 0)
        )
    )
}

@Composable
private fun StatsSection(title: String, isLoading: Boolean, items: List<Pair<String, Int>>) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title, color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            items.forEach { (label, count) ->
                Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                    if (isLoading) {
                        Box(Modifier.width(32.dp).height(20.dp).background(AppColors.placeholder, RoundedCornerShape(4.dp)))
                    } else {
                        Text("$count", color = AppColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    }
                    Text(label, color = AppColors.textSecondary, fontSize = 12.sp)
                }
            }
        }
    }
}
