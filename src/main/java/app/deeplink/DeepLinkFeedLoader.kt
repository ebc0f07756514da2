/*
 * Fetches one feed for a deep link off the main thread, then builds FeedDeepLinkJob with the
 * result on the main thread. DeepLinkHandler supplies the repository and context, and load must
 * run inside a coroutine. Any exception from the fetch or the job is logged and turned into a
 * toast.
 */
package app.deeplink

import android.util.Log
import app.collection.FeedFetcher
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * Helper class for loading feed details in deep links
 */
class DeepLinkFeedLoader(
    private val handler: DeepLinkHandler,
    private val feedId: UUID
) {
    private val viewModel = handler.viewModel
    private val navController = handler.navController
    private val linkStore = handler.linkStore
    
    suspend fun load() {
        try {
            val fetchResult = withContext(Dispatchers.IO) {
                FeedFetcher(feedId, handler.repository).fetch()
            }
            
            withContext(Dispatchers.Main) {
                FeedDeepLinkJob(fetchResult, handler, feedId)
            }
        } catch (e: Exception) {
            Log.e("DeepLinkHandler", "Failed to load feed for deep link", e)
            // Toasts need the main looper, so the error path switches back to Main as well.
            withContext(Dispatchers.Main) {
                Toast.makeText(handler.context, "搜尋貼文時發生錯誤", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
