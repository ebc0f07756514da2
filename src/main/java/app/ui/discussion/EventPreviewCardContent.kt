/*
 * Renders the body of an event preview card inside the caller's column. A padded row shows an
 * emoji picked from keywords in the event type, with a label made from that type, then the title,
 * the formatted start time with an optional location, and then either a thumbnail or a chevron.
 * Under the row, a full-width box holds a content-less IconButton that receives onClick.
 * formatEventTime turns the start timestamp into display text and falls back to the raw string.
 */
package app.ui.discussion

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalrivel.zalrivel.data.model.EventResponse
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Content of the event preview card: type icon and label, title, time, location and image.
 */
@Composable
internal fun ColumnScope.EventPreviewCardContent(
    event: EventResponse,
    onClick: () -> Unit,
) {
    // generate icon based on event type
    val icon = when {
        // The keyword checks run in order, so a type containing several keywords gets the first
        // match's icon; a null type fails every check and gets the pin.
        event.type?.contains("生日") == true -> "🎂"
        event.type?.contains("回歸") == true -> "💿"
        event.type?.contains("演唱會") == true -> "🎤"
        else -> "📌"
    }
    
    // event details
    Row(
        modifier = Modifier.padding(12.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // icon
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A fixed 32dp circle keeps the icon column the same width whatever emoji is chosen.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(AppColors.iconBackground()),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = icon,
                    style = AppTypography.body
                )
            }
            
            // event type badge
            Text(
                text = event.type?.replace("【", "")?.replace("】", "")?.trim() ?: "事件",
                color = AppColors.textSecondary(),
                style = AppTypography.caption
            )
        }
        
        // The content column after this spacer has weight(1f), so it takes all remaining width and
        // pushes the image or chevron to the row's end.
        Spacer(modifier = Modifier.width(12.dp))
        
        // content
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // title
            Text(
                text = event.title,
                color = AppColors.textPrimary(),
                maxLines = 2,
                style = AppTypography.body
            )
            
            // time and location
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // A start time that does not parse is shown as its raw text, so this line always
                // has something to display.
                Text(
                    text = formatEventTime(event.startedAt),
                    color = AppColors.textSecondary(),
                    style = AppTypography.caption
                )
                
                // The check is only for null or empty, so a location made of spaces still gets the
                // bullet and an empty-looking text.
                if (!event.location.isNullOrEmpty()) {
                    Text(
                        text = "•",
                        color = AppColors.textSecondary(),
                        style = AppTypography.caption
                    )
                    Text(
                        text = event.location,
                        color = AppColors.textSecondary(),
                        style = AppTypography.caption
                    )
                }
            }
        }
        
        // image (if available)
        if (!event.mediaUrl.isNullOrEmpty()) {
            // A non-empty media URL gets a 56dp thumbnail cropped to fill its rounded square;
            // otherwise the chevron takes the same trailing slot.
            AsyncImage(
                model = event.mediaUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(56.dp)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop
            )
        } else {
            Icon(
                imageVector = Icons.Default.ChevronRight,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = AppColors.textSecondary()
            )
        }
    }
    
    // The box sits below the row in the caller's column, and the offset shifts the button 8dp up
    // into the row's bottom padding.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // The button has no content, so it is a 20dp tap target with nothing visible; it is the
        // only place here that calls onClick.
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(x = (-4).dp, y = (-8).dp)
                .size(20.dp)
        ) { }
    }
}

/** The event's start (an ISO timestamp) in the app zone (Taipei), as the detail shows it, as "yyyy/MM/dd HH:mm"; the raw text when it does not parse. */
private fun formatEventTime(startedAt: String): String = try {
    // Only DateTimeParseException is caught, so any other exception from parseDateTime reaches the
    // composable.
    app.util.DateTimeUtils.parseDateTime(startedAt)
        .format(java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm"))
} catch (e: java.time.format.DateTimeParseException) {
    startedAt
}
