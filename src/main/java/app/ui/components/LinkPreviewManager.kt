package app.ui.components

import android.util.LruCache
import kotlinx.coroutines.coroutineScope

/** Link previews read in this process, by URL, and the fetch that fills them. */
object LinkPreviewManager {
    val memoryCache = LruCache<String, LinkPreviewData>(100)

    suspend fun fetchPreview(url: String): LinkPreviewData? = coroutineScope { LinkPreviewFetchJob(url) }
}
