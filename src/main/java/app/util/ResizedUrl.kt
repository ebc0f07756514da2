package app.util

import android.net.Uri

/**
 * The URL of an image resized to [width]x[height] at [quality] through the image CDN's /cdn-cgi/image/ path, as
 * CardContent asks for card images; no URL gives null, a URL that can't be parsed is returned as it is.
 */
fun resizedUrl(url: String?, width: Int, height: Int, quality: Int): String? = try {
    val uri = Uri.parse(url ?: return null)
    val port = if (uri.port != -1) ":${uri.port}" else ""
    "${uri.scheme}://${uri.host}$port/cdn-cgi/image/width=$width,height=$height,quality=$quality,fit=cover,format=webp${uri.path ?: ""}"
} catch (_: Exception) {
    url
}
