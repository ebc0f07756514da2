/*
 * Finds a feed by ID, retrying for a feed that may not be visible yet, and opens it through
 * DeepLinkViewModel.loadFeed. It first refreshes the shared FeedViewModel instance. On each
 * attempt it checks the signed-in user's feeds from FeedRepository, copies any hit into that state
 * holder, and otherwise searches the holder's in-memory feeds.
 */
package app.deeplink

import android.util.Log
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.repository.FeedRepository
import com.zalrivel.zalrivel.domain.model.Feed
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.delay
import ui.feed.FeedViewModel

/**
 * Helper class for navigation state management
 */
class FeedFinder(private val viewModel: DeepLinkViewModel) {
    
    suspend fun find(feedId: String?) {
        val stateHolder = FeedViewModel.getInstance()
        // Refresh feeds first
        stateHolder.refreshFeeds()
        
        // The refresh above runs even when feedId is null; only the search is skipped.
        if (feedId == null) return
        
        // Try to find the feed with multiple attempts (for newly created feeds)
        val maxAttempts = 3
        var attempt = 0
        var foundFeed: Feed? = null
        
        // Up to three attempts, each preceded by a growing delay of 100, 200 and 300 ms, so a full
        // miss waits at least 600 ms before giving up.
        while (attempt < maxAttempts) {
            attempt++
            delay(attempt * 100L) // 100ms, 200ms, 300ms
            
            Log.d("NavigationStateManager", "Attempt $attempt/$maxAttempts to find feed: $feedId")
            
            // Look in the current user's feeds first
            try {
                val repository = FeedRepository()
                val currentUserId = SupabaseService.getInstance().auth.currentUserOrNull()?.id
                // With no signed-in user this lookup is skipped and only the state holder is
                // searched.
                if (currentUserId != null) {
                    val userFeeds = repository.fetchUserFeeds(currentUserId.toString())
                    val feed = userFeeds.firstOrNull { it.id == feedId }
                    if (feed != null) {
                        Log.d("NavigationStateManager", "Found feed in user feeds: ${feed.type}")
                        stateHolder.addFeed(feed)
                        foundFeed = feed
                    }
                }
            } catch (e: Exception) {
                // A failed remote lookup ends neither this attempt nor the loop; the in-memory
                // search below still runs.
                Log.w("NavigationStateManager", "Error checking user feeds: ${e.message}")
            }
            
            // Try to find feed in current state
            if (foundFeed == null) {
                foundFeed = stateHolder.findFeedById(feedId)
            }
            
            if (foundFeed != null) {
                Log.d("NavigationStateManager", "Found feed on attempt $attempt: ${foundFeed.type}")
                viewModel.loadFeed(foundFeed.type, foundFeed.id)
                break
            }
            
            if (attempt < maxAttempts) {
                Log.w("NavigationStateManager", "Feed not found on attempt $attempt, retrying...")
            }
        }
        
        // After three misses nothing is loaded, and the outcome is only logged.
        if (foundFeed == null) {
            Log.e("NavigationStateManager", "Failed to find created feed after $maxAttempts attempts: $feedId")
            Log.d("NavigationStateManager", "Falling back to feed tab navigation")
        }
    }
}
