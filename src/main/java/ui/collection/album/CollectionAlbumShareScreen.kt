/*
 * Builds a full-screen share preview for a collection album. It shows a header with cancel and
 * save, then a waiting view until cardImages holds a bitmap for each of the first twelve cards,
 * and then a 340dp panel with a book mockup, the card count and a four-by-three card grid. While
 * that panel is drawn, it is also recorded into a graphics layer. Once the layer has a size, an
 * effect turns it into an Android bitmap held in coverBitmapState. ShareHeader shows its save
 * button only when that bitmap exists, and the save action receives the album, the full card list
 * and the saving and bitmap state holders.
 */
package ui.collection.album

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.BookMockupView
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.domain.model.CollectionAlbum
import com.zalrivel.zalrivel.domain.model.Card
import ui.settings.SaveAlbumAction

/**
 * Expects cardImages to be keyed by card id; images for cards past the first twelve are neither
 * waited for nor drawn here, and onDismiss is wired only to the header's cancel button.
 */
@Composable
fun CollectionAlbumShareScreen(
    album: CollectionAlbum,
    cards: List<Card>,
    cardImages: Map<String, Bitmap>,
    coverImage: ByteArray?,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val graphicsLayer = rememberGraphicsLayer()
    // The MutableState holders themselves are kept, not only delegated values, so they can be
    // handed to SaveAlbumAction and read inside the draw lambda; coverBitmap and isSaving are
    // views of these same holders.
    val coverBitmapState = remember { mutableStateOf<Bitmap?>(null) }
    var coverBitmap by coverBitmapState
    val isSavingState = remember { mutableStateOf(false) }
    val isSaving by isSavingState
    // Latches to true: nothing in this screen sets it back to false, so later changes to
    // cardImages never bring the waiting view back.
    var isReady by remember { mutableStateOf(false) }

    val maxCards = 12
    val displayCards = cards.take(maxCards)
    val totalNeeded = displayCards.size
    val loaded = displayCards.count { cardImages.containsKey(it.id) }
    // With no cards both counts are 0, and 0 >= 0 makes the screen ready at once; with 15 cards
    // and 10 of the first 12 in cardImages, totalNeeded is 12 and loaded is 10, so the waiting
    // view shows 10 / 12.
    val allLoaded = loaded >= totalNeeded

    // Keyed on allLoaded so it reruns only when that flag changes; when it is false the effect
    // does nothing.
    LaunchedEffect(allLoaded) {
        if (allLoaded) isReady = true
    }

    Box(modifier = Modifier.fillMaxSize().background(AppColors.surface())) {
        Column(modifier = Modifier.fillMaxSize()) {
            ShareHeader(
                onClose = onDismiss,
                onSave = SaveAlbumAction(coroutineScope, isSavingState, coverBitmapState, album, cards, context),
                hasCover = coverBitmap != null,
                isSaving = isSaving
            )

            if (!isReady) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        CircularProgressIndicator(color = AppColors.accent, strokeWidth = 3.dp)
                        Text("準備圖片中...", color = AppColors.textSecondary, fontSize = 14.sp)
                        Text("$loaded / $totalNeeded", color = AppColors.textSecondary.copy(alpha = 0.6f), fontSize = 12.sp)
                    }
                }
            } else {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    contentAlignment = Alignment.Center
                ) {
                    // Drawing goes into graphicsLayer and to the screen in the same pass, so the
                    // captured image is the padded panel exactly as it is displayed.
                    Box(
                        modifier = Modifier
                            .padding(8.dp)
                            .drawWithContent {
                                // A frame is recorded into the layer only until a bitmap is stored.
                                if (coverBitmapState.value == null) {
                                    graphicsLayer.record { this@drawWithContent.drawContent() }
                                }
                                drawContent()
                            }
                    ) {
                        // Receives the whole card list, so the count text reflects every card
                        // while the grid itself takes only twelve.
                        ShareableContent(album, cards, cardImages, coverImage)
                    }
                }
            }
        }
    }

    // Capture the rendered share content as a bitmap once it is shown
    LaunchedEffect(isReady, graphicsLayer) {
        // graphicsLayer is remembered and isReady only ever goes from false to true, so this
        // produces one capture per screen instance.
        if (isReady) {
            // The effect runs before the frame that first draws the content: wait until the layer is recorded.
            while (graphicsLayer.size == IntSize.Zero) withFrameNanos { }
            // toImageBitmap suspends until the layer is rendered; storing the result stops further
            // recording in the draw lambda and turns the header spinner into the save button.
            coverBitmap = graphicsLayer.toImageBitmap().asAndroidBitmap()
        }
    }
}

/**
 * Lays out the shareable panel; its count text uses cards.size, so the number shown can exceed the
 * twelve cells in the grid.
 */
@Composable
fun ShareableContent(
    album: CollectionAlbum,
    cards: List<Card>,
    cardImages: Map<String, Bitmap>,
    coverImage: ByteArray?,
    modifier: Modifier = Modifier
) {
    // Width trace: 340dp minus 2dp and 8dp padding on each side leaves 320dp, the grid's 2dp plus
    // 2dp padding per side leaves 312dp, and three 4dp gaps leave 300dp, so each weighted cell is
    // exactly 75dp, matching CARD_W.
    val WIDTH = 340.dp
    val CARD_W = 75.dp

    Column(
        modifier = modifier
            .width(WIDTH)
            .padding(2.dp)
            .background(AppColors.surface(), RoundedCornerShape(12.dp)) // the theme's, under the theme's text colours
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Top: book cover + description
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            BookMockupView(
                album,
                false,
                album.coverImageUrl,
                false,
                2,
                modifier = Modifier.width(110.dp)
            )
            // After the 16dp start padding the row is 304dp; the 110dp mockup and two 16dp gaps
            // leave 162dp, which this weighted column and the trailing weighted Spacer split at
            // 81dp each.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.weight(1f))
                Text("${cards.size} 張小卡", color = AppColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                Text("來自 Cardnest 小卡收藏冊", color = AppColors.textSecondary, fontSize = 12.sp)
            }
            Spacer(modifier = Modifier.weight(1f))
        }

        // Card grid: max 12 cards (4 columns × 3 rows)
        val displayCards = cards.take(12)
        // With no cards, no grid is drawn at all and only the top row remains.
        if (displayCards.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(2.dp)
                    .background(AppColors.border, RoundedCornerShape(12.dp)) // the divider's colours, after the app's theme
                    .padding(2.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Always emits three rows; idx maps a row and a column to a list position, for
                // example row 2, col 1 gives 2*4+1 = 9, the tenth card.
                for (row in 0 until 3) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        for (col in 0 until 4) {
                            val idx = row * 4 + col
                            if (idx < displayCards.size) {
                                ShareCardView(
                                    card = displayCards[idx],
                                    bitmap = cardImages[displayCards[idx].id],
                                    modifier = Modifier.weight(1f)
                                )
                            } else {
                                // Empty slots still take weight 1f, so the filled cells in a short
                                // row keep their 75dp width instead of stretching.
                                Spacer(modifier = Modifier.weight(1f).width(CARD_W))
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows one card as a rounded, cropped image above its name and artists; a null bitmap leaves an
 * empty surface-coloured box of the same size, so grid rows stay aligned.
 */
@Composable
fun ShareCardView(card: Card, bitmap: Bitmap?, modifier: Modifier = Modifier) {
    val CARD_W = 75.dp
    // 75dp / 0.64705884 gives a height of about 115.9dp.
    val CARD_H = CARD_W / 0.64705884f

    Column(
        modifier = modifier.width(CARD_W),
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.width(CARD_W).height(CARD_H)
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.surface),
            contentAlignment = Alignment.TopStart
        ) {
            if (bitmap != null) {
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = card.name,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }
        // The text block gets the same 75dp width, so its wrapping and ellipsis line up with the
        // image above it.
        CardTextBlock(card, CARD_W, Modifier.padding(horizontal = 1.dp, vertical = 2.dp).width(CARD_W))
    }
}

/**
 * The name takes at most two lines and the artists at most one, both cut with an ellipsis at
 * cardWidth.
 */
@Composable
fun CardTextBlock(card: Card, cardWidth: Dp, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(1.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = card.name,
            color = AppColors.textPrimary,
            fontSize = 7.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 8.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.width(cardWidth)
        )
        // Prefers formattedArtistNames and joins artist names only when it is null, so artists A
        // and B give "A, B"; a non-null empty formattedArtistNames is used as is, which hides the
        // artist line.
        val artistText = card.formattedArtistNames ?: card.artists?.joinToString(", ") { it.name } ?: ""
        if (artistText.isNotEmpty()) {
            Text(
                text = artistText,
                color = AppColors.textSecondary,
                fontSize = 6.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 7.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.width(cardWidth)
            )
        }
    }
}

/**
 * The save button appears only when a captured bitmap exists and no save is running; otherwise a
 * small spinner takes its slot, covering both the wait for the capture and the save itself.
 */
@Composable
fun ShareHeader(onClose: () -> Unit, onSave: () -> Unit, hasCover: Boolean, isSaving: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextButton(onClick = onClose) { Text("取消") }
        Text(text = "分享收藏冊", fontSize = 18.sp, fontWeight = FontWeight.SemiBold, color = AppColors.textPrimary)
        if (hasCover && !isSaving) {
            TextButton(onClick = onSave) { Text("儲存") }
        } else {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = AppColors.accent, strokeWidth = 2.dp)
        }
    }
}
