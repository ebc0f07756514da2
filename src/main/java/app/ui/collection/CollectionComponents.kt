/*
 * Stateless Compose pieces for the collection page: round group and artist avatars, square series
 * tiles, portrait recommended cards, and the sections that lay them out. Each piece takes plain
 * model lists and click callbacks, holds no state, and reports the clicked item's id upward.
 * Sections place items in horizontal lazy rows keyed by id, or in a four-column grid for
 * recommendations. SkeletonComponents repeats the same sizes and corner shapes with
 * shimmer-coloured boxes, for display while data loads.
 */
package app.ui.collection

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.ui.theme.shimmerColor
import coil.compose.AsyncImage
import com.zalrivel.zalrivel.domain.model.Artist
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.Group
import com.zalrivel.zalrivel.domain.model.Series

/** 區塊標題 */
@Composable
private fun SectionTitle(title: String, modifier: Modifier = Modifier) {
    // The 16dp horizontal inset lines the title up with the 16dp content padding of the rows below
    // it.
    Text(
        text = title,
        style = AppTypography.headline,
        color = AppColors.textPrimary,
        modifier = modifier.padding(horizontal = 16.dp)
    )
}

/** 團體卡片 */
@Composable
fun groupCard(group: Group, onClick: () -> Unit) {
    // The column is 8dp wider than the 64dp avatar to leave room for the name, and the whole
    // column is the tap target.
    Column(
        modifier = Modifier
            .width(72.dp)
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The muted background shows inside the circle whenever no image is drawn, such as while
        // it loads.
        AsyncImage(
            model = group.avatarUrl,
            contentDescription = group.name,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(64.dp)
                .clip(CircleShape)
                .background(AppColors.backgroundMuted)
        )
        Spacer(Modifier.height(4.dp))
        // The name is cut to one line with an ellipsis, so long names do not change the card's
        // height.
        Text(
            text = group.name,
            style = AppTypography.caption,
            color = AppColors.textPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/** 新增（關注）團體卡片 */
@Composable
fun addGroupCard(onClick: () -> Unit) {
    // Sized like the group avatar, at 64dp, so it sits in the group row as one more circle; the
    // Surface handles the click itself.
    Surface(
        onClick = onClick,
        modifier = Modifier.size(64.dp),
        shape = CircleShape,
        color = AppColors.backgroundMuted
    ) {
        Column { AddIconCardContent() }
    }
}

/** 系列卡片 */
@Composable
fun seriesCard(series: Series, onClick: () -> Unit) {
    // The 120dp fixed width is filled by the image below, and aspectRatio(1f) makes that image a
    // 120dp square.
    Column(
        modifier = Modifier
            .width(120.dp)
            .clickable(onClick = onClick)
    ) {
        AsyncImage(
            model = series.avatarUrl,
            contentDescription = series.name,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(12.dp))
                .background(AppColors.backgroundMuted)
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = series.name,
            style = AppTypography.caption,
            color = AppColors.textPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // This line appears only when cardCount is non-null, so a count of 0 shows "0 張" and an
        // unknown count shows nothing.
        series.cardCount?.let {
            Text(text = "$it 張", style = AppTypography.caption, color = AppColors.textSecondary)
        }
    }
}

/** 成員卡片 */
@Composable
fun artistCard(artist: Artist, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier is the outer one, wrapped around the fixed 72dp width and the click
    // handler.
    Column(
        modifier = modifier
            .width(72.dp)
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 56dp here, against 64dp for group avatars.
        AsyncImage(
            model = artist.avatarUrl,
            contentDescription = artist.name,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(56.dp)
                .clip(CircleShape)
                .background(AppColors.backgroundMuted)
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = artist.name,
            style = AppTypography.caption,
            color = AppColors.textPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/** 推薦小卡 */
@Composable
fun recommendedCardView(card: Card, onClick: () -> Unit) {
    // Only the first media URL is used; a null or empty list gives a null model, which leaves the
    // muted background showing. aspectRatio 0.7 is width over height, so a 70dp-wide cell is 100dp
    // tall. Because clickable comes after clip, the touch ripple stays inside the rounded corners.
    AsyncImage(
        model = card.mediaUrls?.firstOrNull(),
        contentDescription = card.name,
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(0.7f)
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.backgroundMuted)
            .clickable(onClick = onClick)
    )
}

/** 系列區塊：橫向捲動的系列卡片 */
@Composable
fun seriesSection(series: List<Series>, onSeriesClick: (String) -> Unit, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SectionTitle("系列")
        // An empty list shows the empty state in place of the row, and the title still shows.
        if (series.isEmpty()) {
            emptySeriesState()
        } else {
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Series ids are the item keys, so they must be unique within the list or LazyRow
                // throws; the click passes only the id.
                items(series, key = { it.id }) { s -> seriesCard(s) { onSeriesClick(s.id) } }
            }
        }
    }
}

/** 沒有系列時的空狀態 */
@Composable
fun emptySeriesState() {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        EmptyStateTextContent()
    }
}

/** 推薦小卡區塊（四欄，可換一批） */
@Composable
fun recommendationsSection(
    cards: List<Card>,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    onCardClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            SectionTitle("推薦小卡", Modifier.weight(1f))
            // Taps are ignored while isRefreshing is true.
            IconButton(onClick = onRefresh, enabled = !isRefreshing) {
                Icon(Icons.Default.Refresh, contentDescription = "換一批", tint = AppColors.textSecondary)
            }
        }
        // Cards are split into rows of four; for example, 10 cards give rows of 4, 4 and 2.
        cards.chunked(4).forEach { row ->
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each card gets weight 1, so the four slots share the row width equally.
                row.forEach { card ->
                    Box(Modifier.weight(1f)) { recommendedCardView(card) { onCardClick(card.id) } }
                }
                // A short last row is filled with weighted spacers, so 2 cards take two
                // quarter-width slots instead of stretching across the row.
                repeat(4 - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

/** 快捷按鈕 */
@Composable
fun actionButton(text: String, icon: ImageVector, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The 44dp height matches skeletonActionButton, so the placeholder row and the loaded row are
    // the same height.
    Surface(
        onClick = onClick,
        modifier = modifier.height(44.dp),
        shape = RoundedCornerShape(12.dp),
        color = AppColors.surface()
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has no content description because the text beside it already names the
            // action.
            Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = AppColors.primary)
            Spacer(Modifier.width(6.dp))
            Text(text = text, style = AppTypography.body, color = AppColors.textPrimary)
        }
    }
}

/** 團體篩選列：關注的團體與新增按鈕 */
@Composable
fun CollectionFilterBar(
    groups: List<Group>,
    artists: List<Artist>,
    onGroupClick: (String) -> Unit,
    onArtistClick: (String) -> Unit,
    onManageGroups: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SectionTitle("團體")
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The add circle is always the last item after the groups, and it still shows when
            // groups is empty.
            items(groups, key = { it.id }) { g -> groupCard(g) { onGroupClick(g.id) } }
            item { addGroupCard(onManageGroups) }
        }
        // When there are no artists, both the artist title and the artist row are left out.
        if (artists.isNotEmpty()) {
            SectionTitle("成員")
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                items(artists, key = { it.id }) { a -> artistCard(a, { onArtistClick(a.id) }) }
            }
        }
    }
}

/** 快捷按鈕列：上傳小卡、以圖搜卡、搜尋小卡 */
@Composable
fun quickActionButtons(
    onUploadClick: () -> Unit,
    onImageSearchClick: () -> Unit,
    onSearchClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Each of the three buttons gets weight 1, so they split the width that remains after 16dp of
    // padding on each side and two 8dp gaps.
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        actionButton("上傳小卡", Icons.Default.Add, onUploadClick, Modifier.weight(1f))
        actionButton("以圖搜卡", Icons.Default.CameraAlt, onImageSearchClick, Modifier.weight(1f))
        actionButton("搜尋小卡", Icons.Default.Search, onSearchClick, Modifier.weight(1f))
    }
}

/** 骨架載入元件 */
object SkeletonComponents {
    @Composable
    fun shimmer(modifier: Modifier = Modifier) {
        // Uses the same 0.7 aspect ratio and 8dp corners as recommendedCardView.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .aspectRatio(0.7f)
                .clip(RoundedCornerShape(8.dp))
                .background(shimmerColor())
        )
    }

    @Composable
    fun skeletonText(width: Dp, height: Dp, modifier: Modifier = Modifier) {
        // A fixed-size bar that takes the place of a line of text.
        Box(
            modifier = modifier
                .size(width, height)
                .clip(RoundedCornerShape(4.dp))
                .background(shimmerColor())
        )
    }

    @Composable
    fun skeletonGroupCard(modifier: Modifier = Modifier) {
        // Matches groupCard: a 72dp column holding a 64dp circle, with a bar below in place of the
        // name.
        Column(modifier = modifier.width(72.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Box(Modifier.size(64.dp).clip(CircleShape).background(shimmerColor()))
            Spacer(Modifier.height(4.dp))
            skeletonText(48.dp, 12.dp)
        }
    }

    @Composable
    fun skeletonSeriesCard(modifier: Modifier = Modifier) {
        // Matches seriesCard: a 120dp-wide square with 12dp corners, then an 80dp bar in place of
        // the name.
        Column(modifier = modifier.width(120.dp)) {
            Box(
                Modifier.fillMaxWidth().aspectRatio(1f).clip(RoundedCornerShape(12.dp))
                    .background(shimmerColor())
            )
            Spacer(Modifier.height(4.dp))
            skeletonText(80.dp, 12.dp)
        }
    }

    @Composable
    fun skeletonActionButton(modifier: Modifier = Modifier) {
        // The 44dp height and 12dp corners match actionButton; the width comes from the caller's
        // modifier.
        Box(modifier.height(44.dp).clip(RoundedCornerShape(12.dp)).background(shimmerColor()))
    }
}
