/*
 * Draws one group as a compact horizontal chip made of a 16dp circular avatar, the group name on
 * one line and a cancel icon. The avatar is loaded from the group's image URL through Coil's
 * AsyncImage when one is set. Otherwise a light circle shows the name's first character, so the
 * leading mark is always 16dp either way.
 */
package ui.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import coil.compose.AsyncImage
import com.zalrivel.zalrivel.domain.model.Group

@Composable
fun GroupContent(group: Group) {
    Row(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Null, empty and whitespace-only URLs all fall back to the letter placeholder instead of
        // attempting a load.
        if (!group.avatarUrl.isNullOrBlank()) {
            // Crop scaling together with the circle clip fills the 16dp square without distortion,
            // and the group name serves as the accessibility description.
            AsyncImage(
                model = group.avatarUrl,
                contentDescription = group.name,
                modifier = Modifier
                    .size(16.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
        } else {
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .background(AppColors.backgroundLight, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // take(1) yields the first character, or an empty string when the name is empty,
                // which leaves a blank circle.
                Text(
                    text = group.name.take(1),
                    style = AppTypography.caption.copy(fontSize = 8.sp),
                    color = AppColors.textSecondary
                )
            }
        }

        Text(
            text = group.name,
            color = AppColors.surface,
            style = AppTypography.caption,
            maxLines = 1
        )
        // This adds to the row's 4dp spacing on each side, so the icon sits 12dp from the name.
        Spacer(modifier = Modifier.width(4.dp))
        Icon(
            imageVector = Icons.Filled.Cancel,
            contentDescription = "移除",
            modifier = Modifier.size(14.dp),
            tint = AppColors.surface.copy(alpha = 0.7f)
        )
    }
}
