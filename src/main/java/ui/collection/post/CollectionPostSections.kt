/*
 * Stateless building blocks for the post editor, each drawing from values and callbacks its caller
 * supplies. Photos and attached cards each show as a horizontal row of removable thumbnails,
 * followed by an add tile while the caller reports room for more. Tagged groups show as selected
 * chips, followed by an add chip. Limits, counts and toggling are all left to the caller.
 */
package ui.collection.post

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import coil.compose.AsyncImage
import com.zalrivel.zalrivel.domain.model.Card

@Composable
private fun SectionLabel(text: String) {
    // Shared heading for each section, with 8dp below it.
    Text(text = text, style = AppTypography.headline, color = AppColors.textPrimary, modifier = Modifier.padding(bottom = 8.dp))
}

/** 一張可移除的縮圖 */
@Composable
private fun RemovableThumbnail(model: Any?, width: Int, onRemove: () -> Unit) {
    // Height is fixed at 80dp and width is given by the caller: photos are 80 wide, cards 60.
    Box(modifier = Modifier.size(width.dp, 80.dp).clip(RoundedCornerShape(8.dp))) {
        // model is whatever Coil accepts, here a Uri or a URL string. For a null model, Coil loads
        // nothing.
        AsyncImage(model = model, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.matchParentSize())
        // The close icon is the only remove target: an 18dp circle on a dark overlay in the
        // top-right corner.
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "移除",
            tint = AppColors.white,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(2.dp)
                .size(18.dp)
                .background(AppColors.overlay, CircleShape)
                .clickable(onClick = onRemove)
        )
    }
}

/** 內文輸入 */
@Composable
fun contentInputSection(content: String, onContentChange: (String) -> Unit, characterCount: Int) {
    Column(modifier = Modifier.fillMaxWidth()) {
        OutlinedTextField(
            value = content,
            onValueChange = onContentChange,
            placeholder = { Text("分享你的收藏…") },
            modifier = Modifier.fillMaxWidth().heightIn(min = 120.dp)
        )
        // Shows the count the caller passes. It is not computed from content here.
        Text(
            text = "$characterCount 字",
            style = AppTypography.caption,
            color = AppColors.textSecondary,
            modifier = Modifier.align(Alignment.End).padding(top = 4.dp)
        )
    }
}

/** 照片（最多五張） */
@Composable
fun mediaSection(selectedPhotos: List<Uri>, onPhotoClick: () -> Unit, remainingCount: Int, onRemovePhoto: (Uri) -> Unit) {
    Column {
        SectionLabel("照片")
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Photos have no key, so items are identified by position.
            items(selectedPhotos) { uri -> RemovableThumbnail(uri, 80) { onRemovePhoto(uri) } }
            // The add tile is shown only while remainingCount is positive. For example, with 0
            // left it disappears.
            if (remainingCount > 0) item { mediaAddItem(remainingCount, onPhotoClick) }
        }
    }
}

/** 附上的小卡（最多六張） */
@Composable
fun seriesCardsSection(selectedCards: List<Card>, onAddCard: () -> Unit, onRemoveCard: (Card) -> Unit, remainingCount: Int) {
    Column {
        SectionLabel("小卡")
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // A card's thumbnail is its first media URL. A card without one gets an empty
            // thumbnail that still has a remove icon.
            items(selectedCards, key = { it.id }) { card -> RemovableThumbnail(card.mediaUrls?.firstOrNull(), 60) { onRemoveCard(card) } }
            if (remainingCount > 0) item { CardCountItem(remainingCount, onAddCard) }
        }
    }
}

/** 標記的團體 */
@Composable
fun groupTagsSection(selectedGroupIds: Set<String>, onAddGroup: () -> Unit, onToggleGroup: (String) -> Unit) {
    Column {
        SectionLabel("團體")
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each tagged group is a selected chip labelled with the first 8 characters of its id.
            // Tapping one hands the id back through onToggleGroup.
            items(selectedGroupIds.toList()) { id ->
                FilterChip(selected = true, onClick = { onToggleGroup(id) }, label = { Text(id.take(8)) })
            }
            // The add chip is always shown, last and unselected.
            item { FilterChip(selected = false, onClick = onAddGroup, label = { Text("＋ 新增團體") }) }
        }
    }
}
