/*
 * Renders a remote image with Coil, or a spinner placeholder when the URL is null or empty. For
 * each URL it picks an image loader: a GIF-capable one when the URL looks like a GIF, otherwise
 * the app-wide loader. It then works out the URL to request and builds an ImageRequest sized from
 * the ImageContentType options, and Coil's AsyncImage draws the result. Request listener callbacks
 * write the load state into Compose state under one lock object. An error while a URL other than
 * the original is requested sets showExternalIndicator, and the recomposition that follows
 * requests the original URL.
 */
package app.ui.components

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Size
import kotlinx.coroutines.launch

/**
 * Fills the modifier's area with the light background clipped to shape, with a 20 dp spinner in
 * the centre.
 */
@Composable
fun DefaultImagePlaceholder(
    shape: RoundedCornerShape,
    modifier: Modifier
) {
    Box(
        modifier = modifier
            .background(AppColors.backgroundLight, shape),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = AppColors.surface,
            strokeWidth = 2.dp
        )
    }
}

@Composable
fun OptimizedAsyncImage(
    url: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    shape: RoundedCornerShape = RoundedCornerShape(0.dp),
    options: ImageContentType = ImageContentType.Feed,
    placeholder: (@Composable () -> Unit)? = null,
    error: (@Composable () -> Unit)? = null
) {
    val context = LocalContext.current
    // Used only by onStart, which sets isLoading from a coroutine launched in the composition's
    // scope.
    val scope = rememberCoroutineScope()

    // Keyed on url, so a loader is built again only when the URL changes, and each GIF URL gets
    // its own newly built loader rather than the shared one.
    val loader = remember(url) {
        val isGif = url?.let { 
            // A substring test: "A.GIF" matches through lowercase(), but the host check is
            // case-sensitive, and ".gif" anywhere in the path or query, such as "?f=x.gif", also
            // counts.
            it.lowercase().contains(".gif") || it.contains("tenor.com")
        } ?: false
        if (isGif) {
            // Create custom image loader with GIF support
            ImageLoader.Builder(context)
                .components {
                    // ImageDecoderDecoder relies on the platform ImageDecoder from API 28 (P), so
                    // older devices decode GIFs with GifDecoder.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        add(ImageDecoderDecoder.Factory())
                    } else {
                        add(GifDecoder.Factory())
                    }
                }
                .build()
        } else {
            coil.Coil.imageLoader(context)
        }
    }

    // Cleanup on dispose
    DisposableEffect(loader) {
        onDispose {
            if (loader !== coil.Coil.imageLoader(context)) loader.shutdown()
        }
    }
    
    // Resets to false whenever url changes, so a fallback is tied to one URL only.
    var showExternalIndicator by remember(url) { mutableStateOf(false) }
    
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        if (!url.isNullOrEmpty()) {
            val isGif = url.lowercase().contains(".gif") || url.contains("tenor.com")
            
            // URL to request; GIFs keep the original URL
            val cdnUrl = remember(url, options, isGif) {
                if (isGif) {
                    // GIF files keep original URL to maintain animation
                    url
                } else {
                    // Optimization is currently skipped: the URL is only logged and returned as-is
                    if (url.isEmpty()) {
                        null
                    } else {
                        android.util.Log.d("ImageUrlOptimizer", "Optimizing URL: $url with options: ${options.name}")
                        // Try to parse the URL, but don't crash if it is malformed
                        try {
                            Uri.parse(url)
                            // The parse and the host check only choose which log line is written;
                            // every branch returns url, so for any non-empty input cdnUrl equals
                            // url.
                            val isOwnCdn = url.isNotEmpty() && (
                                url.contains("imagehost.example") ||
                                url.contains("r2.imagehost.example") ||
                                url.contains("cdn.imagehost.example")
                            )
                            if (isOwnCdn) {
                                android.util.Log.d("ImageUrlOptimizer", "TEMPORARY: Skipping optimization for debugging")
                            } else {
                                android.util.Log.d("ImageUrlOptimizer", "External URL, returning as-is: $url")
                            }
                        } catch (e: Exception) {
                            android.util.Log.e("ImageUrlOptimizer", "Failed to optimize URL", e)
                        }
                        url
                    }
                }
            }
            
            // If optimization failed previously, use original URL
            val finalUrl = if (!showExternalIndicator && cdnUrl != url && !isGif) cdnUrl else url
            var loadFailed by remember(finalUrl) { mutableStateOf(false) }

            // Remembered without a key, so the same lock and loading flag carry over across URL
            // changes.
            val loadLock = remember { Any() }
            var isLoading by remember { mutableStateOf(false) }
            
            // Track the loading state; on error fall back to the original URL
            val imageRequest = ImageRequest.Builder(context)
                .data(finalUrl)
                .apply {
                    // GIFs are decoded at full size so every frame keeps its size; other images
                    // are decoded at options.width by options.height.
                    if (isGif) {
                        // GIF needs original size for animation
                        size(Size.ORIGINAL)
                    } else {
                        size(Size(options.width, options.height))
                    }
                }
                .listener(
                    onStart = {
                        scope.launch {
                            synchronized(loadLock) { isLoading = true }
                        }
                    },
                    onCancel = {
                        synchronized(loadLock) { isLoading = false }
                    },
                    onError = { _, _ ->
                        synchronized(loadLock) {
                            isLoading = false
                            // Flips the flag only once and only when a derived URL differed. The
                            // state change triggers recomposition, and that recomposition builds a
                            // request for url.
                            if (!showExternalIndicator && cdnUrl != url) {
                                showExternalIndicator = true
                            } else {
                                loadFailed = true
                            }
                        }
                    },
                    onSuccess = { _, _ ->
                        synchronized(loadLock) { isLoading = false }
                    }
                )
                .build()

            // Shadows the modifier parameter, which is already applied to the outer Box. A GIF
            // takes the full height and its own width, while other images match the Box.
            val modifier = if (isGif) {
                Modifier.fillMaxHeight().wrapContentWidth().clip(shape)
            } else {
                Modifier.matchParentSize().clip(shape)
            }
            
            // Use FillHeight scale for GIFs to avoid internal scaling issues
            val effectiveScale = if (isGif) ContentScale.FillHeight else contentScale
            
            // Only logs; the switch to the original URL happens in the onError listener above.
            val onState = { state: AsyncImagePainter.State ->
                if (state is AsyncImagePainter.State.Error) {
                    if (!showExternalIndicator && cdnUrl != url) {
                        // The listener switches to the original URL
                        android.util.Log.d("AsyncImage", "CDN failed, should retry with original URL: $url")
                    }
                }
            }
            
                AsyncImage(
                    model = imageRequest,
                    imageLoader = loader,
                    contentDescription = contentDescription,
                    modifier = modifier,
                    onState = onState,
                    contentScale = effectiveScale
                )
                if (loadFailed) error?.invoke()
        } else {
            // Show simple placeholder
            if (placeholder != null) placeholder() else DefaultImagePlaceholder(shape, Modifier.fillMaxSize())
        }
    }
}
