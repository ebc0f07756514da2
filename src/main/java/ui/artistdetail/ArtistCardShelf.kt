package ui.artistdetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import coil.compose.AsyncImage
import com.zalrivel.zalrivel.domain.model.Artist
import com.zalrivel.zalrivel.domain.model.Card

/** The artist's cards, three a row, under a follow button; a tap passes the card's id. */
@Composable
fun ArtistCardShelf(
    artist: Artist?,
    artistCards: List<Card>,
    isLoading: Boolean,
    isFollowing: Boolean,
    onCardClick: (String) -> Unit,
    onFollowToggle: () -> Unit,
    onReload: () -> Unit
) {
    Column(modifier = Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("${artist?.name ?: ""} 的小卡", style = AppTypography.titleMedium, color = AppColors.textPrimary, modifier = Modifier.weight(1f))
            Button(
                onClick = onFollowToggle,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = if (isFollowing) AppColors.surfaceVariant else AppColors.primary)
            ) { Text(if (isFollowing) "已追蹤" else "追蹤") }
        }
        if (artistCards.isEmpty() && !isLoading) {
            EmptyStateView(onLaunchFirmware = onReload)
        }
        artistCards.chunked(3).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                row.forEach { card ->
                    Column(modifier = Modifier.weight(1f).clickable { onCardClick(card.id) }) {
                        AsyncImage(
                            model = card.imageUrl,
                            contentDescription = card.name,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.fillMaxWidth().aspectRatio(280f / 430f).clip(RoundedCornerShape(8.dp))
                        )
                        Text(card.name, style = AppTypography.body, color = AppColors.textPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                }
                repeat(3 - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
        if (isLoading) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = AppColors.primary) }
        }
    }
}

/** The artist's information (name and birthday) and the report action, opened from the bar's menu. */
@Composable
fun ArtistHeaderMenu(artist: Artist?, onReportClick: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(artist?.name ?: "") },
        text = { artist?.formattedBirthday?.let { Text("生日：$it") } },
        confirmButton = { TextButton(onClick = onDismiss) { Text("關閉") } },
        dismissButton = { TextButton(onClick = { onReportClick(); onDismiss() }) { Text("檢舉") } }
    )
}
