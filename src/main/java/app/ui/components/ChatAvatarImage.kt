/*
 * Draws a circular avatar clipped to size. A non-empty url is loaded through Coil, and URLs on the
 * two matched hosts are first rewritten into a resized-image path. A null or empty url shows a
 * person or group icon on a background colour instead. The caller's modifier is applied before the
 * fixed size and circle clip, and that same size drives the resize options, the decode size and
 * the fallback icon.
 */
package app.ui.components

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import app.ui.theme.AppColors
import coil.Coil
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Size

/**
 * 群組/用戶頭像（圓形）。
 *
 * 無頭像（[url] 為空）：背景 [AppColors.avatarBackground]、居中 [Icons.Filled.Group] 或 [Icons.Filled.Person]、
 * 圖示顏色 [AppColors.onSurfaceVariant]、大小為外圍 [size] 之 50%。
 * 有頭像：以 Coil AsyncImage 載入。
 */
@Composable
fun ChatAvatarImage(
    url: String?,
    userId: String,
    modifier: Modifier = Modifier,
    size: Dp,
    isGroup: Boolean = false
) {
    val context = LocalContext.current
    // Uses Coil's shared loader for this context, so its memory and disk caches are shared with
    // other requests made through it.
    val imageLoader = Coil.imageLoader(context)
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape),
        contentAlignment = Alignment.Center
    ) {
        if (!url.isNullOrEmpty()) {
            // Cloudflare CDN 縮圖優化：自動將頭像轉為極小尺寸 WebP
            val optimizedUrl: String = if (url.contains("cdn.example") || url.contains("r2.dev")) {
                // Caps the requested width and height at 64, so a 48.dp avatar asks for 48 and a
                // 100.dp one asks for 64.
                val targetSize = minOf(size.value.toInt(), 64)
                try {
                    val uri = Uri.parse(url)
                    val options = "width=$targetSize,height=$targetSize,quality=85,fit=cover,format=webp"
                    val base = "${uri.scheme}://${uri.host}"
                    // Uri.port is -1 when the URL has no explicit port, so only an explicit port
                    // is copied; the query string and fragment are not carried into the rewritten
                    // URL.
                    val port = if (uri.port != -1) ":${uri.port}" else ""
                    val path = uri.path ?: ""
                    "$base$port/cdn-cgi/image/$options$path"
                } catch (_: Exception) {
                    // If parsing or building the rewritten URL throws, the original URL is used
                    // unchanged.
                    url
                }
            } else {
                url
            }
            // The dp number is used directly as the pixel size of the decode request, so 40.dp
            // requests a 40×40 image.
            val sizePx = size.value.toInt()
            // Both caches are keyed by userId and URL, so a new url for the same user loads the
            // new image.
            val request = ImageRequest.Builder(context)
                .data(optimizedUrl)
                .memoryCacheKey("avatar_${userId}_$optimizedUrl")
                .diskCacheKey("avatar_${userId}_$optimizedUrl")
                .size(Size(sizePx, sizePx))
                .crossfade(200)
                .build()
            AsyncImage(
                model = request,
                contentDescription = "頭像",
                imageLoader = imageLoader,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            // Fallback for a null or empty url; the icon is half the avatar size, for example
            // 20.dp inside 40.dp.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.avatarBackground()),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = if (isGroup) Icons.Filled.Group else Icons.Filled.Person,
                    contentDescription = null,
                    modifier = Modifier.size(size * 0.5f),
                    tint = AppColors.onSurfaceVariant()
                )
            }
        }
    }
}
