/*
 * Looks up a link preview by first asking the Supabase store and then, on a miss, fetching the
 * page itself. Any preview found is put in the LinkPreviewManager cache imported here as cache. A
 * preview fetched from the page is also written back to Supabase.
 */
package app.ui.components

import app.ui.components.LinkPreviewManager.memoryCache as cache
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.LinkPreviewFetchJob(url: String): LinkPreviewData? {
    return try {
        val cached = LinkPreviewService.loadFromSupabase(url)
        if (cached != null) {
            Log.d("LinkPreviewManager", "Cache hit (Supabase): $url")
            cache.put(url, cached)
            cached
        } else {
            Log.d("LinkPreviewManager", "Cache miss, fetching from origin: $url")
            val preview = LinkPreviewService.fetchFromOrigin(url)
            if (preview != null) {
                cache.put(url, preview)
                // This save is launched on the receiver scope and not awaited, so the preview
                // returns at once; saveToSupabase logs its own failures.
                launch { LinkPreviewService.saveToSupabase(preview) }
            }
            preview
        }
    } catch (e: Exception) {
        Log.e("LinkPreviewManager", "Error fetching preview for: $url", e)
        null
    }
}
