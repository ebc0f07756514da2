/*
 * Lays out a list of media URLs as a horizontally scrolling row of rounded, clickable cards, and
 * opens a full-screen viewer for the card that is tapped. MediaCarousel works out each card's
 * width from the screen width and the scale mode, then hands each URL to MediaItemView.
 * MediaItemView picks how to draw it: SmartMediaView for videos and for every non-Fit card, or
 * Coil's AsyncImage for Fit images, with a separate GIF-capable loader. Two remembered states, the
 * chosen URL and a visibility flag, are shared by every card's click handler and the viewer.
 * isVideoUrl picks the video path from the extension of the URL's path.
 */
package app.ui.components

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.components.ImageFullScreenView as FullScreenMediaViewer
import coil.Coil
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Size
import java.net.URL

/**
 * NICE MediaCarousel:
 * - “Peek” de 1,3 cards quand plusieurs médias.
 * - Support Vidéo/GIF (Coil).
 */
@Composable
fun MediaCarousel(
    mediaUrls: List<String>,
    modifier: Modifier = Modifier,
    height: Dp,
    contentScale: ContentScale,
    spacing: Dp = 8.dp,
    halfEdgeSpacing: Boolean = false
) {
    // An empty list renders nothing at all, not even the edge spacers or the viewer.
    if (mediaUrls.isEmpty()) return

    val scrollState = rememberScrollState()

    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // screenWidthDp is the whole screen's width, not the parent's, so card widths ignore any
    // padding around the row.
    val screenWidth = configuration.screenWidthDp.dp

    // This is Coil's app-wide loader; in MediaItemView only plain Fit images use it, while GIFs
    // get their own loader.
    val imageLoader = Coil.imageLoader(context)

    // Full Screen
    val isFullscreen = remember { mutableStateOf(false) }
    // Goes together with isFullscreen: card clicks write both, the viewer reads both, and
    // dismissing clears only the flag.
    val fullscreenUrl = remember { mutableStateOf("") }


    // The row also uses spacedBy(spacing), so each edge gap is edgeSpacing plus spacing; with the
    // default 8.dp and halfEdgeSpacing true, the first card starts 4 + 8 = 12.dp from the edge.
    val edgeSpacing = if (halfEdgeSpacing) spacing / 2 else spacing

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .horizontalScroll(scrollState),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.Top
    ) {

        Spacer(modifier = Modifier.width(edgeSpacing))

        mediaUrls.forEach { url ->

            val itemWidth = if (contentScale == ContentScale.Crop) {
                val totalItems = mediaUrls.size
                // Si 1 seul item, on prend presque toute la largeur, sinon on prend 1/1.3ème
                val width = screenWidth - 16.dp
                // Example: on a 400.dp screen, width is 384.dp; a single item gets 384.dp, and
                // several items get 384 / 1.3 ≈ 295.4.dp each, so the next card peeks in.
                if (totalItems == 1) width else width / 1.3f
            } else {
                // Null lets a Fit card size itself; for other scales MediaItemView falls back to
                // 200.dp.
                null
            }



            // Keyed by url so each card keeps a stable lambda that holds its own URL.
            val openFullScreen = remember(url) {
                {
                    // The viewer appears only once the flag is set and this URL is non-empty.
                    fullscreenUrl.value = url
                    isFullscreen.value = true
                }
            }

            MediaItemView(
                url = url,
                height = height,
                contentScale = contentScale,
                imageLoader = imageLoader,
                width = itemWidth,
                onOpenFullscreen = openFullScreen
            )

        }

        Spacer(modifier = Modifier.width(edgeSpacing))
    }

    if (isFullscreen.value && fullscreenUrl.value.isNotEmpty()) {
        // Closing hides the viewer but keeps the last URL; the next click overwrites it.
        val emptyHandler = remember { { isFullscreen.value = false } }
        FullScreenMediaViewer(url = fullscreenUrl.value, onDismiss = emptyHandler)
    }
}

/**
 * Draws one card; contentScale chooses between a Fit card whose width follows its content and a
 * fixed-width card for every other scale.
 */
@Composable
fun MediaItemView(
    url: String,
    height : Dp,
    contentScale: ContentScale,
    imageLoader: ImageLoader,
    width : Dp?,
    onOpenFullscreen : () -> Unit
) {
    val context = LocalContext.current


    // --- CAS 1 : LE COMPORTEMENT "FIT" ---
    if (contentScale == ContentScale.Fit) {
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .height(height)
                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(12.dp))
                .graphicsLayer {
                    shape = RoundedCornerShape(12.dp)
                    clip = true
                }
                .clickable(onClick = onOpenFullscreen), // Toute la box est cliquable
            contentAlignment = Alignment.TopStart
        ) {
            // In Fit mode videos go to SmartMediaView, while images are drawn here with FillHeight
            // so their width follows their aspect ratio.
            if (url.isVideoUrl()) {
                SmartMediaView(
                    url = url,
                    modifier = Modifier.fillMaxSize(),
                    cornerRadius = 12f,
                    autoPlay = false,
                    contentScale = ContentScale.Fit
                )
            } else {
                // Logique Image Standard (Force Height)
                val isGif = url.contains(".gif", true) || url.contains("tenor.com")

                if (isGif) {
                    // Loader dédié aux GIF
                    val gifImageLoader = remember {
                        // Remembered per card, so this loader is built once and not on every
                        // recomposition.
                        ImageLoader.Builder(context)
                            .components {
                                // Coil's ImageDecoderDecoder relies on the platform ImageDecoder,
                                // available from API 28; older devices use GifDecoder.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    add(ImageDecoderDecoder.Factory())
                                } else {
                                    add(GifDecoder.Factory())
                                }
                            }
                            .build()
                    }

                    // Size.ORIGINAL decodes the GIF at its source size, and FillHeight then scales
                    // it to the card height.
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(url)
                            .size(Size.ORIGINAL)
                            .crossfade(true)
                            .build(),
                        imageLoader = gifImageLoader,
                        contentDescription = null,
                        contentScale = ContentScale.FillHeight,
                        modifier = Modifier.fillMaxHeight().wrapContentWidth()
                    )
                } else {
                    AsyncImage(
                        model = ImageRequest.Builder(context).data(url).crossfade(true).build(),
                        imageLoader = imageLoader,
                        contentDescription = null,
                        contentScale = ContentScale.FillHeight,
                        modifier = Modifier.fillMaxHeight().wrapContentWidth()
                    )
                }
            }
        }
    }
    // --- CAS 2 : LE COMPORTEMENT "CROP" (Image Standard / Carousel) ---
    else {
        // Reached for Crop and for any scale other than Fit; width is null only when the scale
        // isn't Crop, which gives 200.dp.
        Box(
            modifier = Modifier
                .width(width ?: 200.dp)
                .height(height)
                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(12.dp))
                .graphicsLayer {
                    shape = RoundedCornerShape(12.dp)
                    clip = true
                }
                .clickable(onClick = onOpenFullscreen),
            contentAlignment = Alignment.TopStart
        ) {
            SmartMediaView(
                url = url,
                modifier = Modifier.fillMaxSize(),
                cornerRadius = 12f,
                autoPlay = false,
                contentScale = contentScale
            )
        }
    }
}


/**
 * Example: a URL whose path is /clip.MP4 with a ?t=1 query has extension "mp4", so it counts as
 * video; a path with no dot gives "" and false.
 */
fun String.isVideoUrl(): Boolean {
    return try {
        val path = URL(this).path
        val extension = path.substringAfterLast('.', "").lowercase()
        extension in listOf("mp4", "mov", "m4v", "3gp", "avi", "mkv", "webm")
    } catch (e: Exception) {
        false
    }
}
