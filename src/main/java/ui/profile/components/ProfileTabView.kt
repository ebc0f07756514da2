/*
 * The profile's statistics tab: what the user's posts received (likes, comments, views), the
 * events and activities joined and hosted, and the cards and albums, each section from its own
 * stats load with a placeholder while that load runs.
 */
package ui.profile.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.domain.model.UserActivityStats
import com.zalrivel.zalrivel.domain.model.UserCalendarStats
import com.zalrivel.zalrivel.domain.model.UserCardStats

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
