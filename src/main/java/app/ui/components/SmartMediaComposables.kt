/*
 * Picks a renderer for a media URL. Null or empty URLs show a grey error box, and URLs whose path
 * ends in a known video extension go to ManagedVideoPlayer. GIF-like URLs load through a Coil
 * loader with an animated decoder, and everything else goes to OptimizedAsyncImage. Every branch
 * clips the caller's modifier to a rounded rectangle of cornerRadius dp.
 */
@file:JvmName("SmartMediaComposables")

package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest

// MARK: - SmartMediaView

@Composable
fun SmartMediaErrorPlaceholder(modifier: Modifier) {
    // Fills whatever size the caller's modifier allows with translucent grey and centres a 24 dp
    // error icon.
    Box(
        modifier = modifier.fillMaxSize().background(Color.Gray.copy(alpha = 0.2f)),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = Icons.Default.ErrorOutline,
            contentDescription = "載入失敗",
            modifier = Modifier.size(24.dp),
            tint = Color.Gray,
        )
    }
}

/**
 * 智慧媒體視圖 — 根據 URL 自動選擇圖片或影片渲染
 */
@Composable
fun SmartMediaView(
    url: String?,
    modifier: Modifier,
    contentScale: ContentScale,
    cornerRadius: Float,
    autoPlay: Boolean,
    contentType: ImageContentType = ImageContentType.Feed,
    showControls: Boolean = false,
    muted: Boolean = true,
) {
    if (url == null || url.isEmpty()) {
        SmartMediaErrorPlaceholder(modifier = modifier.clip(RoundedCornerShape(cornerRadius.dp)))
        return
    }

    val isVideo = try {
        val extensions = listOf("mp4", "mov", "m4v", "3gp", "avi", "mkv", "webm")
        val path = java.net.URL(url).path
        val ext = path.substringAfterLast('.', "").lowercase()
        ext in extensions
    } catch (_: Exception) { false }

    if (isVideo) {
        val cardModifier = modifier.clip(RoundedCornerShape(cornerRadius.dp))
        // autoPlay is passed as both autoPlay and trackVisibility, so the two are always on or off
        // together.
        ManagedVideoPlayer(
            url = url,
            autoPlay = autoPlay,
            trackVisibility = autoPlay,
            modifier = cardModifier,
        )
    } else {
        // The match is case-insensitive and can occur anywhere in the URL, for example .GIF inside
        // a query string, or it can come from the tenor.com host text.
        val isGif = url.contains(".gif", ignoreCase = true) || url.contains("tenor.com")

        if (isGif) {
            val context = LocalContext.current
            // remember has no keys, so the loader is built once per call site. Android P and later
            // use the platform ImageDecoder, and older versions use Coil's GifDecoder.
            val imageLoader = remember {
                ImageLoader.Builder(context)
                    .components {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                            add(ImageDecoderDecoder.Factory())
                        } else {
                            add(coil.decode.GifDecoder.Factory())
                        }
                    }
                    .build()
            }
            // Size.ORIGINAL requests full-resolution frames. Height fills the parent and width
            // wraps to the image, and this branch always uses FillHeight rather than the
            // contentScale argument.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(url)
                    .size(coil.size.Size.ORIGINAL)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                imageLoader = imageLoader,
                modifier = modifier
                    .fillMaxHeight()
                    .wrapContentWidth()
                    .clip(RoundedCornerShape(cornerRadius.dp)),
                contentScale = ContentScale.FillHeight,
            )
        } else {
            OptimizedAsyncImage(
                url = url,
                contentDescription = null,
                modifier = modifier.clip(RoundedCornerShape(cornerRadius.dp)),
                contentScale = contentScale,
                options = contentType,
            )
        }
    }
}
