/*
 * Draws one followable group as a column: a 64dp circular avatar with a small status badge
 * overlapping its lower-right edge, then the group name and, when present, its first tag. Every
 * color, border width and badge icon is picked from isFollowed, which the caller supplies. Nothing
 * here holds state or reacts to taps. The avatar loads from avatarUrl when it is set and otherwise
 * falls back to a single letter.
 */
package app.groups

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalrivel.zalrivel.domain.model.MusicGroup
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

@Composable
fun GroupFollowButton(group: MusicGroup, isFollowed: Boolean) {
    Column(
        modifier = Modifier.padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The outer Box sizes itself to the 64dp avatar, and the badge aligns itself to BottomEnd,
        // so it overlaps the circle's lower-right corner rather than sitting beside it.
        Box(contentAlignment = Alignment.TopStart) {
            // Clipping before background and border keeps both circular; followed groups get a
            // faint primary fill and a 2dp primary ring, others a 1dp outline ring.
            Box(
                modifier = Modifier
                    .size(64.dp)
                    .clip(CircleShape)
                    .background(
                        if (isFollowed) AppColors.primary.copy(alpha = 0.1f)
                        else AppColors.surfaceVariant,
                    )
                    .border(
                        if (isFollowed) 2.dp else 1.dp,
                        if (isFollowed) AppColors.primary else AppColors.outline,
                        CircleShape,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                if (group.avatarUrl != null) {
                    // At 56dp the image leaves (64 − 56) / 2 = 4dp around it, so the ring and fill
                    // stay visible.
                    AsyncImage(
                        model = group.avatarUrl,
                        contentDescription = null,
                        modifier = Modifier.size(56.dp).clip(CircleShape),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    // An empty name gives null from firstOrNull, so "?" is shown; a name such as
                    // "Rock" would show "R".
                    Text(
                        text = group.name.firstOrNull()?.toString() ?: "?",
                        style = AppTypography.labelLarge,
                        color = AppColors.onSurfaceVariant,
                    )
                }
            }

            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(
                        if (isFollowed) AppColors.primary else AppColors.onSurfaceVariant,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The 14dp icon is white on a 24dp circle: a check when followed, a plus
                // otherwise.
                Icon(
                    if (isFollowed) Icons.Filled.Check else Icons.Filled.Add,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = Color.White,
                )
            }
        }

        Spacer(Modifier.height(8.dp))

        Text(
            text = group.name,
            style = AppTypography.bodySmall,
            fontWeight = FontWeight.Medium,
            color = if (isFollowed) AppColors.primary else AppColors.onSurface,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )

        // Only the first tag is shown; a null or empty tags list composes no second line.
        group.tags?.firstOrNull()?.let { tag ->
            Text(
                text = tag,
                style = AppTypography.bodySmall,
                color = AppColors.onSurfaceVariant,
                maxLines = 1,
            )
        }
    }
}
