/*
 * Reads, builds and stores link preview metadata. loadFromSupabase asks the get_link_metadata RPC
 * for a stored entry. fetchFromOrigin downloads the page with Jsoup and reads its Open Graph and
 * HTML tags. saveToSupabase writes a preview through store_link_metadata. Each method catches its
 * own exceptions and logs them, yielding null or nothing, so callers see a failure only as a
 * missing result.
 */
package app.ui.components

import android.util.Log
import com.zalrivel.zalrivel.data.remote.SupabaseConfig
import com.zalrivel.zalrivel.ui.components.LinkMetadataResponse
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc
import org.jsoup.Jsoup
import java.net.URL

object LinkPreviewService {
    suspend fun loadFromSupabase(url: String): LinkPreviewData? {
        return try {
            val supabaseClient = SupabaseConfig.getInstance().postgrest
            val result = supabaseClient.rpc(
                "get_link_metadata", mapOf("p_url" to url)
            )
            // Only the first decoded row is used; an empty result list gives null.
            val response = result.decodeList<LinkMetadataResponse>().firstOrNull()
            // A row counts only when isCached is true. Blank text fields are turned back into
            // null, and a null url falls back to the requested one.
            if (response != null && response.isCached) LinkPreviewData(
                url = response.url ?: url,
                title = response.title?.ifBlank { null },
                description = response.description?.ifBlank { null },
                imageUrl = response.imageUrl?.ifBlank { null },
                siteName = response.siteName?.ifBlank { null },
                iconUrl = response.iconUrl?.ifBlank { null },
                resolvedUrl = response.resolvedUrl
            )
            else null
        } catch (e: Exception) {
            Log.w("LinkPreviewManager", "Error checking Supabase cache for: $url", e)
            null
        }
    }

    /**
     * This is not a suspend function, so the calling thread blocks on the download for up to the
     * 5000 ms Jsoup timeout.
     */
    fun fetchFromOrigin(url: String): LinkPreviewData? {
        return try {
            val doc = Jsoup.connect(url).timeout(5000).userAgent("Mozilla/5.0").get()
            // Each field prefers its Open Graph tag and falls back to a plain HTML source. attr
            // returns an empty string when nothing matches, which is why takeIf tests for
            // emptiness before the elvis fallback.
            val title = doc.select("meta[property=og:title]").attr("content").takeIf { it.isNotEmpty() }
                ?: doc.title()
            val description = doc.select("meta[property=og:description]").attr("content")
                .takeIf { it.isNotEmpty() }
                ?: doc.select("meta[name=description]").attr("content")
            val imageUrl = doc.select("meta[property=og:image]").attr("content")
                .takeIf { it.isNotEmpty() }
                ?: doc.select("meta[property=og:image:url]").attr("content")
            // An exact rel=icon is tried first, then a case-insensitive regex match on the rel
            // value for icon or shortcut icon.
            var iconUrl = doc.select("link[rel=icon]").attr("href").takeIf { it.isNotEmpty() }
                ?: doc.select("link[rel~=(?i)^(shortcut )?icon]").attr("href")
            // Resolve relative icon paths against the page URL
            if (iconUrl.isNotBlank() && !iconUrl.startsWith("http")) {
                // A root-relative href such as /favicon.ico is joined to the page's scheme and
                // host. If the join throws, the relative value is kept as it is.
                try { iconUrl = URL(URL(url), iconUrl).toString() } catch (_: Exception) { }
            }
            // Falls back to the page host, so siteName is never null here and, unlike the other
            // fields, is not passed through ifBlank.
            val siteName = doc.select("meta[property=og:site_name]").attr("content").takeIf { it.isNotEmpty() }
                ?: URL(url).host
            // resolvedUrl is set to the requested url itself.
            LinkPreviewData(
                url = url,
                title = title.ifBlank { null },
                description = description.ifBlank { null },
                imageUrl = imageUrl.ifBlank { null },
                siteName = siteName,
                iconUrl = iconUrl.ifBlank { null },
                resolvedUrl = url
            )
        } catch (e: Exception) {
            Log.e("LinkPreviewManager", "Error fetching from origin: $url", e)
            null
        }
    }

    /**
     * Null optional fields are sent as empty strings and a null resolvedUrl as the url, so every
     * RPC parameter gets a value. loadFromSupabase maps those blanks back to null.
     */
    suspend fun saveToSupabase(data: LinkPreviewData) {
        try {
            val supabaseClient = SupabaseConfig.getInstance().postgrest
            supabaseClient.rpc(
                "store_link_metadata", mapOf(
                    kotlin.Pair("p_url", data.url),
                    kotlin.Pair("p_title", data.title ?: ""),
                    kotlin.Pair("p_description", data.description ?: ""),
                    kotlin.Pair("p_image_url", data.imageUrl ?: ""),
                    kotlin.Pair("p_icon_url", data.iconUrl ?: ""),
                    kotlin.Pair("p_site_name", data.siteName ?: ""),
                    kotlin.Pair("p_resolved_url", data.resolvedUrl ?: data.url)
                )
            )
            Log.d("LinkPreviewManager", "Successfully cached in Supabase: ${data.url}")
        } catch (e: Exception) {
            Log.w("LinkPreviewManager", "Failed to store in Supabase cache: ${data.url}", e)
        }
    }
}
