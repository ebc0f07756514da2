/*
 * Renders one calendar item as a clickable card, with a left column of group chips, title, time
 * and location text and engagement counts, and a thumbnail or chevron on the right.
 * CalendarItemCard is the public entry point and passes the same EnhancedCalendarItem down to the
 * private helpers, which each read their own fields and share no state. The time range is rebuilt
 * from the raw start and end values on every composition and falls back to placeholder text if
 * parsing or formatting throws.
 */
package ui.calendar.components

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChatBubble
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Group
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.ImageContentType
import app.ui.components.OptimizedAsyncImage
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.util.DateTimeUtils
import com.zalrivel.zalrivel.domain.model.EnhancedCalendarItem
import java.time.format.DateTimeFormatter
import java.util.Locale

@Composable
fun CalendarItemCard(
        item: EnhancedCalendarItem,
        onClick: () -> Unit,
        modifier: Modifier = Modifier
) {
    // The Card's onClick makes the whole card one tap target, so the inner rows need no click
    // handlers of their own.
    Card(
            onClick = onClick,
            modifier = modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
    ) {
        // The content column takes weight(1f), so it gets whatever width is left after the
        // fixed-size image or icon on the right.
        Row(
                modifier = Modifier.fillMaxWidth().padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // 左側：內容
            Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // 群組標籤
                GroupChipsView(item.groupNames)

                // 標題
                Text(
                        text = item.title,
                        style = AppTypography.cardTitle,
                        color = AppColors.primaryText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                )

                // The time and location lines come from MetadataRow, which may log and fall back
                // when the item's dates cannot be parsed.
                MetadataRow(item)

                EngagementRow(item)
            }

            // 右側：影像預覽
            EventImagePreview(item)
        }
    }
}

/**
 * Draws one rounded chip per group name in a horizontally scrolling row, so long group lists
 * scroll instead of wrapping; an empty list draws no chips.
 */
@Composable
private fun GroupChipsView(groups: List<String>, modifier: Modifier = Modifier) {
    LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            modifier = modifier,
    ) {
        items(groups) { group ->
            Row(
                    modifier =
                            Modifier.background(AppColors.chipBackground, RoundedCornerShape(25.dp))
                                    .padding(horizontal = 10.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = group, style = AppTypography.caption)
                // The group icon has a null description because the chip text already names the
                // group.
                Icon(
                        imageVector = Icons.Default.Group,
                        contentDescription = null,
                        tint = AppColors.primaryText,
                        modifier = Modifier.size(14.dp),
                )
            }
        }
    }
}

@Composable
private fun MetadataRow(item: EnhancedCalendarItem, modifier: Modifier = Modifier) {
    Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
    ) {
        // 時間範圍
        val startedAt = item.startedAt
        val endedAt = item.endedAt
        // Any exception from parsing or formatting either date lands in the catch, so one bad end
        // value also hides a valid start.
        val timeText =
                try {
                    val start = DateTimeUtils.parseDateTime(startedAt)
                    // A null endedAt is allowed and gives a start-only label such as "03/05
                    // 09:00".
                    val end = if (endedAt != null) DateTimeUtils.parseDateTime(endedAt) else null
                    val locale = Locale.TRADITIONAL_CHINESE
                    // Dates use two-digit month/day and times use 24-hour HH:mm, so 2:05 PM shows
                    // as "14:05".
                    val dateFormatter = DateTimeFormatter.ofPattern("MM/dd", locale)
                    val timeFormatter = DateTimeFormatter.ofPattern("HH:mm", locale)
                    val startDate = start.format(dateFormatter)
                    val startTime = start.format(timeFormatter)
                    // For the same day, 03/05 09:00 to 11:30 gives "03/05 09:00-11:30". Across
                    // days, ending 03/06 10:00 gives "03/05 09:00 - 03/06 10:00".
                    if (end != null) {
                        val endDate = end.format(dateFormatter)
                        val endTime = end.format(timeFormatter)
                        // 同一天只顯示一次日期
                        if (start.toLocalDate() == end.toLocalDate()) {
                            "$startDate $startTime-$endTime"
                        } else {
                            "$startDate $startTime - $endDate $endTime"
                        }
                    } else {
                        "$startDate $startTime"
                    }
                } catch (e: Exception) {
                    // The warning carries both raw strings and the exception, so bad input can be
                    // found in the log while the UI keeps rendering.
                    Log.w(
                            "DateTimeUtils",
                            "Could not format date range for: startedAt='$startedAt', endedAt='$endedAt'",
                            e,
                    )
                    // 無法解析時顯示「時間待定」
                    "時間待定"
                }
        Text(text = timeText, style = AppTypography.caption, color = AppColors.secondaryText,)

        // 地點（如果有）
        val location = item.location
        // Both null and empty locations skip the Text entirely, so no blank line takes up space in
        // the spaced column.
        if (!location.isNullOrEmpty()) {
            Text(
                    text = location,
                    style = AppTypography.caption,
                    color = AppColors.secondaryText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
            )
        }
    }
}

/**
 * Shows likes, comments and participants left to right, each as an icon with its count, with 16dp
 * between metrics.
 */
@Composable
private fun EngagementRow(item: EnhancedCalendarItem, modifier: Modifier = Modifier) {
    Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
            modifier = modifier.padding(top = 8.dp),
    ) {
        // 按讚數
        EngagementMetric(icon = Icons.Default.Favorite, count = item.likeCount, label = "Likes")

        // 評論數
        EngagementMetric(icon = Icons.Default.ChatBubble, count = item.commentCount, label = "Comments")

        // 參與人數
        EngagementMetric(icon = Icons.Default.Group, count = item.participantCount, label = "Participants")

        // The weighted spacer takes up the leftover width so the metrics stay packed at the start
        // of the row.
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Shows one count next to a small icon. The label is used only as the icon's accessibility
 * description and never appears on screen.
 */
@Composable
private fun EngagementMetric(icon: ImageVector, count: Long, label: String, modifier: Modifier = Modifier) {
    Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
                imageVector = icon,
                contentDescription = label,
                tint = AppColors.secondaryText,
                modifier = Modifier.size(10.dp),
        )

        // The Long is printed as is, without grouping or shortening, so 1200 appears as "1200".
        Text(text = "$count", color = AppColors.secondaryText, style = AppTypography.caption)
    }
}

/**
 * Shows a 70dp cropped thumbnail when the item has a media URL, and a small chevron otherwise.
 * That keeps the card's right edge filled in both cases.
 */
@Composable
private fun EventImagePreview(item: EnhancedCalendarItem, modifier: Modifier = Modifier) {
    // 確保 mediaUrl 存在
    val url = item.mediaUrl
    // isNullOrEmpty treats an empty string like null, so no image request is started for a blank
    // URL.
    if (!url.isNullOrEmpty()) {
        // While loading, an empty Box fills the clipped 70dp area. If loading fails, a 12dp
        // chevron is shown with the title as its description.
        OptimizedAsyncImage(
                url = item.mediaUrl,
                contentDescription = null,
                modifier = modifier.size(70.dp).clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop,
                options = ImageContentType.Thumbnail,
                placeholder = { Box(modifier = Modifier.fillMaxSize()) },
                error = {
                    Icon(
                            imageVector = Icons.Default.ChevronRight,
                            contentDescription = item.title,
                            tint = AppColors.secondaryText,
                            modifier = Modifier.size(12.dp),
                    )
                },
        )
    } else {
        // 如果沒有連結，顯示一個預設圖示
        Icon(
                imageVector = Icons.Default.ChevronRight,
                contentDescription = null,
                tint = AppColors.secondaryText,
                modifier = modifier.size(12.dp),
        )
    }
}
