/*
 * Renders one notification as a clickable row with three parts: an avatar (a remote thumbnail, or
 * the app logo as a fallback), a column with the title, body and a relative timestamp, and an
 * optional action button. Read state drives the styling, tinting unread rows and brightening their
 * titles. Tapping the row or the button runs the same sequence: an unread item is first passed to
 * onMarkAsRead, then onTap is called. Callers therefore receive the read update before any tap
 * handling.
 */
package app.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.OptimizedAsyncImage as AvatarImage
import com.zalrivel.zalrivel.domain.model.NotificationItem
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.zalrivel.zalrivel.R.drawable as AppDrawables
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

@Composable
fun NotificationRow(
    notification: NotificationItem,
    onMarkAsRead: (NotificationItem) -> Unit,
    onTap: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Unread rows get the primary color at 10% alpha so they stand out from read rows, which use
    // the plain theme background.
    val backgroundColor = if (notification.isRead) {
        AppColors.background()
    } else {
        AppColors.Primary.copy(alpha = 0.1f)
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .clickable(onClick = remember(onTap, notification, onMarkAsRead) { 
                { if (!notification.isRead) {
                    // remember is keyed on all three inputs, so the click lambda is rebuilt
                    // whenever the item or either callback changes. onMarkAsRead is skipped for
                    // items that are already read.
                    onMarkAsRead(notification)
                }
                onTap() }
            })
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // A null thumbnailUrl falls back to a 40dp circle holding the app logo, so the avatar slot
        // keeps the same size either way.
        if (notification.thumbnailUrl != null) {
            AvatarImage(
                url = notification.thumbnailUrl,
                contentDescription = "通知圖片",
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
        } else {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(AppColors.background()),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(AppDrawables.app_logo),
                    contentDescription = "Lumora Logo",
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Unread titles use the primary text color at medium weight, while read titles are
            // dimmed to the secondary color.
            val textStyle = if (notification.isRead) {
                AppTypography.bodyLarge.copy(color = AppColors.textSecondary())
            } else {
                AppTypography.bodyLarge.copy(color = AppColors.textPrimary(), fontWeight = FontWeight.Medium)
            }
            Text(
                text = notification.title,
                style = textStyle,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = notification.body,
                style = AppTypography.bodyMedium.copy(color = AppColors.textSecondary()),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // Starts as the raw createdAt text. If any step in the try throws, the empty catch
            // leaves it unchanged and that raw string is displayed.
            var timeString = notification.createdAt
            try {
                // Drop the fractional seconds and read the timestamp as UTC
                val instantTemp = Instant.parse(timeString.substringBefore(".") + "Z")
                // The zone only affects the month-day label, because the elapsed duration between
                // two instants is the same in any zone.
                val taipeiZone = ZoneId.of("Asia/Taipei")
                val zonedDateTime = instantTemp.atZone(taipeiZone)
                val now = ZonedDateTime.now(taipeiZone)
                val duration = Duration.between(zonedDateTime, now)
                val minutes = duration.toMinutes()
                val hours = duration.toHours()
                val days = duration.toDays()
                // Tiers are checked in order on truncated units: 59 minutes gives the minutes
                // label, 90 minutes gives hours = 1, and 30 hours gives days = 1. Seven or more
                // days falls through to the date. A future timestamp yields negative minutes and
                // so the just-now label.
                timeString = if (minutes < 1L) {
                    "剛剛"
                } else if (minutes < 60L) {
                    "$minutes 分鐘前"
                } else if (hours < 24L) {
                    "$hours 小時前"
                } else if (days < 7L) {
                    "$days 天前"
                } else {
                    // Shows month and day only, with no year.
                    val formatter = DateTimeFormatter.ofPattern("MM月dd日")
                    zonedDateTime.format(formatter)
                }
            } catch (e: Exception) {
            }
            Text(
                text = timeString,
                style = AppTypography.caption.copy(color = AppColors.textSecondary()),
                modifier = Modifier.padding(top = 2.dp)
            )
        }
        // Shown only when actionUrl is set. The URL itself is not used here, and the button runs
        // the same mark-then-tap sequence as the row.
        if (notification.actionUrl != null) {
            Button(
                onClick = remember(notification, onTap, onMarkAsRead) { 
                    { if (!notification.isRead) {
                        onMarkAsRead(notification)
                    }
                    onTap() }
                },
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.Primary,
                    contentColor = Color.White
                ),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                modifier = Modifier.padding(start = 8.dp),
                content = ActionButtonContent
            )
        }
    }
}
