/*
 * Draws one element of a heterogeneous list by returning a composable lambda that, given an index,
 * reads that element of items, casts it to the type the chosen variant expects and renders it with
 * the matching card, row, image or chip composable. The variant is fixed when the lambda is built,
 * so every index goes through the same branch, while items is read on each call. Clicks report the
 * element itself to onAction, except variant 12, which reports the index. A wrong element type
 * throws ClassCastException at the cast, and an index outside items throws
 * IndexOutOfBoundsException.
 */
package app.seriesdetail

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card as MaterialCard
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage as CoilAsyncImage
import app.ui.theme.AppColors
import app.ui.modifier.clipRounded
import app.ui.collection.artistCard
import app.ui.collection.groupCard
import app.ui.collection.recommendedCardView
import app.ui.collection.seriesCard
import app.ui.components.OptimizedAsyncImage as AsyncImage
import app.ui.components.CardItem
import app.ui.components.albumRow
import app.ui.components.itemCard
import app.search.CardSearchResultView
import app.search.GroupSearchResultView
import app.search.SeriesSearchResultView
import app.ui.imagesearch.SearchResultCardView
import app.ui.journal.SelectedGroupChip as JournalSelectedGroupChip
import app.ui.discussion.SelectedGroupChip as DiscussionSelectedGroupChip
import ui.artistdetail.ArtistRecommendationCard
import ui.collection.album.AlbumBookButton
import ui.collection.album.PresetCoverItem
import ui.collection.usercollection.AlbumCard
import ui.feed.journalCard
import ui.groupdetail.ArtistCard
import ui.groupdetail.SeriesCard
import ui.components.feed.FeedCard
import com.zalrivel.zalrivel.data.model.OptimizedCalendarItemResponse
import com.zalrivel.zalrivel.data.remote.CollectionAlbum
import com.zalrivel.zalrivel.domain.model.CollectionAlbum as DomainCollectionAlbum
import com.zalrivel.zalrivel.domain.model.Artist
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.Feed
import com.zalrivel.zalrivel.domain.model.Group
import com.zalrivel.zalrivel.domain.model.MusicGroup
import com.zalrivel.zalrivel.domain.model.Series

/**
 * Content of a single lazy list or grid item. [variant] selects which row is drawn for the item
 * at the given index of [items]; [onAction] receives the clicked item (for picked images, its index).
 */
internal fun GridItemContent(
    variant: Int,
    onAction: (Any?) -> Unit,
    items: List<*>
): @Composable Any.(Int) -> Unit {
    // The lambda keeps variant, onAction and items and looks up items[index] only when it runs.
    // The caller must therefore keep the indices it passes within items.size at that moment. The
    // Any receiver is never used in the body.
    return { index ->
        when (variant) {
            0 -> {
                val series = items[index] as Series
                SeriesRecommendationCard(series, { onAction(series) })
            }
            // Variants 1 and 2 render the same way today, so editing one branch does not change
            // the other.
            1 -> {
                val card = items[index] as Card
                CardItem(card, { onAction(card) })
            }
            2 -> {
                val card = items[index] as Card
                CardItem(card, { onAction(card) })
            }
            // Variant 3 uses the recommendation card, and variant 4 uses a different composable
            // from another package, although both take an Artist.
            3 -> {
                val artist = items[index] as Artist
                ArtistRecommendationCard(artist, { onAction(artist) })
            }
            4 -> {
                val artist = items[index] as Artist
                artistCard(artist, { onAction(artist) })
            }
            5 -> {
                val group = items[index] as Group
                groupCard(group, { onAction(group) })
            }
            6 -> {
                val card = items[index] as Card
                recommendedCardView(card, { onAction(card) })
            }
            7 -> {
                val series = items[index] as Series
                seriesCard(series, { onAction(series) })
            }
            // The element must be a boxed Int. It goes unchanged to PresetCoverItem and to
            // onAction.
            8 -> {
                val imageRes = items[index] as Int
                PresetCoverItem(imageRes, onSelect = { onAction(imageRes) })
            }
            9 -> {
                // This is the data.remote CollectionAlbum. Variant 19 expects the domain type
                // instead, and mixing them fails the cast.
                val album = items[index] as CollectionAlbum
                AlbumBookButton(album, { onAction(album) })
            }
            10 -> {
                val coverUrl = items[index] as String
                val shape = RoundedCornerShape(8.dp)
                // fillMaxWidth followed by aspectRatio(1f) makes a square as wide as the cell, for
                // example 160dp by 160dp in a 160dp column. The shadow is built from its own
                // RoundedCornerShape(8.dp), which equals shape but is a separate instance, so
                // changing one corner radius leaves the other unchanged.
                AsyncImage(
                    coverUrl,
                    "預設封面",
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clickable { onAction(coverUrl) }
                        .shadow(4.dp, RoundedCornerShape(8.dp)),
                    shape = shape
                )
            }
            11 -> {
                val card = items[index] as Card
                SearchResultCardView(card, { onAction(card) })
            }
            12 -> {
                // The element must be a Uri, which Coil loads straight into an 80dp square cropped
                // to fill.
                val uri = items[index] as Uri
                Box {
                    CoilAsyncImage(
                        model = uri,
                        contentDescription = null,
                        modifier = Modifier
                            .size(80.dp)
                            .clipRounded(8)
                            .background(AppColors.placeholder),
                        contentScale = ContentScale.Crop
                    )
                    // The button is declared after the image, so it draws over the top-right
                    // corner and takes touches there. It reports the index, not the Uri. A handler
                    // that removes by index must use the same list, because later elements shift
                    // down by one after each removal.
                    IconButton(
                        onClick = { onAction(index) },
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(24.dp)
                            .background(Color.Black.copy(alpha = 0.5f), CircleShape)
                    ) {
                        Icon(
                            Icons.Default.Close,
                            contentDescription = "移除",
                            tint = Color.White
                        )
                    }
                }
            }
            13 -> {
                val card = items[index] as Card
                Box {
                    // If mediaUrls is null or has no first element, an empty string is passed as
                    // the image model. The picture is 60dp by 80dp, and ContentScale.Crop is
                    // passed positionally here.
                    AsyncImage(
                        card.mediaUrls?.firstOrNull() ?: "",
                        card.name,
                        Modifier
                            .width(60.dp)
                            .height(80.dp)
                            .clipRounded(8)
                            .background(AppColors.placeholder),
                        ContentScale.Crop
                    )
                    // Unlike variant 12, this remove button hands the Card itself to onAction, and
                    // it is 20dp rather than 24dp.
                    IconButton(
                        onClick = { onAction(card) },
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(20.dp)
                            .background(Color.Black.copy(alpha = 0.5f), CircleShape)
                    ) {
                        Icon(
                            Icons.Default.Close,
                            contentDescription = "移除",
                            tint = Color.White
                        )
                    }
                }
            }
            14 -> {
                val text = items[index] as String
                // MaterialCard is the material3 Card under an alias, which keeps it apart from the
                // domain Card model cast above.
                MaterialCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onAction(text) },
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = AppColors.surface)
                ) {
                    Box(modifier = Modifier.padding(16.dp)) {
                        // The whole card is clickable and reports the same string it shows.
                        Text(text)
                    }
                }
            }
            15 -> {
                val group = items[index] as Group
                GroupSearchResultView(group, { onAction(group) })
            }
            16 -> {
                val series = items[index] as Series
                SeriesSearchResultView(series, { onAction(series) })
            }
            17 -> {
                val card = items[index] as Card
                CardSearchResultView(card, { onAction(card) })
            }
            18 -> {
                val album = items[index] as CollectionAlbum
                AlbumCard(album, { onAction(album) })
            }
            // This branch casts to the domain CollectionAlbum alias, not the data.remote type used
            // by variants 9 and 18.
            19 -> {
                val album = items[index] as DomainCollectionAlbum
                albumRow(album, { onAction(album) })
            }
            20 -> {
                val response = items[index] as OptimizedCalendarItemResponse
                itemCard(response, { onAction(response) })
            }
            // This branch is the same as variant 20.
            21 -> {
                val response = items[index] as OptimizedCalendarItemResponse
                itemCard(response, { onAction(response) })
            }
            22 -> {
                // This is the journal package's SelectedGroupChip. The else branch uses the
                // discussion package's chip for the same MusicGroup type.
                val group = items[index] as MusicGroup
                JournalSelectedGroupChip(group, { onAction(group) })
            }
            23 -> {
                val feed = items[index] as Feed
                // FeedCard gets two fixed sizes, 120.dp and 180.dp, in positional order, and the
                // same values apply to every feed item.
                FeedCard(feed, 120.dp, 180.dp, { onAction(feed) })
            }
            24 -> {
                val feed = items[index] as Feed
                journalCard(feed, { onAction(feed) })
            }
            25 -> {
                val artist = items[index] as Artist
                ArtistCard(artist, { onAction(artist) })
            }
            26 -> {
                val series = items[index] as Series
                SeriesCard(series, { onAction(series) })
            }
            else -> {
                // Any variant not listed, including 27 and negative values, ends up here. An
                // unexpected variant therefore fails as a MusicGroup cast, unless the element
                // happens to be a MusicGroup.
                val group = items[index] as MusicGroup
                DiscussionSelectedGroupChip(group, { onAction(group) })
            }
        }
    }
}
