/*
 * Parses the id as a UUID, fetches the feed on the IO dispatcher, then navigates on the main
 * thread. Any Exception in these steps, including a malformed id, is logged, and
 * FilterChipRowItems runs on the main thread instead.
 */
package app.navigation

import android.util.Log
import androidx.navigation.NavController
import app.collection.DeepLinkFeedService
import app.collection.FeedFetcher
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedLoadCoroutine(private val feedRef: DeepLinkFeedService, private val feedId: String, private val navController: NavController) {

    suspend fun load() {
        try {
            val uuid = UUID.fromString(feedId)
            val result = withContext(Dispatchers.IO) { FeedFetcher(uuid, feedRef).fetch() }
            withContext(Dispatchers.Main) { FeedNavigationCoroutine(result, navController, feedId).navigate() }
        } catch (e: Exception) {
            Log.e("DeepLinkNavigationHandler", "Failed to load feed for navigation", e)
            withContext(Dispatchers.Main) { FilterChipRowItems(navController).invoke() }
        }
    }
}
