package util

import android.net.Uri

/**
 * The URL of an image resized to [size] pixels square through the image CDN's /cdn-cgi/image/ path,
 * as ChatAvatarImage asks for avatars; a URL on another host, or one that can't be parsed, is
 * returned as it is.
 */
fun getResizedUrl(size: Int, url: String): String {
    if (!url.contains("cdn.example") && !url.contains("r2.dev")) return url
    return try {
        val uri = Uri.parse(url)
        val port = if (uri.port != -1) ":${uri.port}" else ""
        "${uri.scheme}://${uri.host}$port/cdn-cgi/image/width=$size,height=$size,quality=85,fit=cover,format=webp${uri.path ?: ""}"
    } catch (_: Exception) {
        url
    }
}
