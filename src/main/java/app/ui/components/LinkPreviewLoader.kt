/*
 * Loads a link preview into a caller's MutableState, checking LinkPreviewManager's memory cache
 * first and fetching on the IO dispatcher only on a miss.
 */
package app.ui.components

import android.util.Log
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object LinkPreviewLoader {
    
    /**
     * Get link preview for URL (with caching)
     */
    suspend operator fun invoke(
        url: String,
        state: MutableState<LinkPreviewState>
    ) {
        // Check memory cache first
        val cached = LinkPreviewManager.memoryCache[url]
        if (cached != null) {
            Log.d("LinkPreviewManager", "Cache hit (memory): $url")
            state.value = LoadedState(cached)
            return
        }
        
        // Not cached, fetch on the IO dispatcher
        val preview = withContext(Dispatchers.IO) {
            // The fetch runs off the caller's thread, and the state is written after returning to
            // the caller's context.
            LinkPreviewManager.fetchPreview(url)
        }
        
        // Update state
        if (preview != null) {
            state.value = LoadedState(preview)
        } else {
            // A null fetch result becomes the empty state.
            state.value = LinkPreviewEmpty
        }
    }
}
