/*
 * Turns an incoming Uri into an in-app destination: handleUri parses it with DeepLink.from, and
 * navigateToDeepLink dispatches on the parsed type. Tab links go through switchTab. Most detail
 * links validate a UUID, navigate to the "main" route and then ask DeepLinkViewModel to load the
 * item. Feed, post, collection post and verification links instead start background coroutines
 * that build loader objects around this handler. Those loaders read context, repository and the
 * toast helpers from the handler, which is why those members are public. Malformed IDs are logged
 * and shown as a short toast rather than thrown.
 */
package app.deeplink

import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.navigation.NavController
import app.collection.DeepLinkFeedService
import app.collection.SupabaseRepository
import com.zalrivel.zalrivel.domain.model.DeepLink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Routes a parsed DeepLink to a navigation route or a view-model load. Badly formed IDs are logged
 * and shown as a toast instead of being thrown.
 */
class DeepLinkHandler(
    val context: Context,
    val navController: NavController,
    val viewModel: DeepLinkViewModel
) {
    /**
     * Created once per handler; DeepLinkFeedLoader copies it into its own linkStore field.
     */
    val linkStore = SupabaseRepository()
    /**
     * DeepLinkFeedLoader passes this to FeedFetcher for every feed deep link.
     */
    val repository = DeepLinkFeedService()
    
    /**
     * Kept in the companion, so one value is shared by every DeepLinkHandler instance for the life
     * of the process.
     */
    companion object {
        /** The main tabs' shared ProfileState, set once by MainScreen. */
        var profileState: app.ui.collection.ProfileState? = null

        // Overwrites any earlier state, so the last caller wins.
        fun setProfileState(state: app.ui.collection.ProfileState, context: Context) {
            profileState = state
        }
    }
    
    /**
     * Entry point for an incoming link; it runs on the caller's thread, and every branch it
     * reaches either navigates, starts a load or shows a toast.
     */
    fun handleUri(uri: Uri) {
        Log.d("DeepLinkHandler", "Handling deep link: $uri")
        
        val deepLink = DeepLink.from(uri)
        // Unparsable links stop here with a toast, so navigateToDeepLink only ever receives a
        // non-null DeepLink.
        if (deepLink == null) {
            Log.e("DeepLinkHandler", "Failed to parse deep link: $uri")
            showToast("無效的連結")
            return
        }
        
        Log.d("DeepLinkHandler", "Parsed deep link: $deepLink")
        
        // Navigate based on the deep link type
        navigateToDeepLink(deepLink)
    }
    
    private fun navigateToDeepLink(deepLink: DeepLink) {
        Log.d("DeepLinkHandler", "Handling deep link navigation: $deepLink")
        
        // NavController.navigate throws IllegalArgumentException for a route missing from the
        // graph. That is the same type UUID.fromString throws, so such a failure inside these try
        // blocks would also surface as the invalid-ID toast.
        when (deepLink) {
            is DeepLink.Chat -> {
                // The route gets UUID.toString() text, which is lowercase and canonical, not the
                // raw chatId.
                try {
                    val chatId = java.util.UUID.fromString(deepLink.chatId)
                    navController.navigate("chat_room/$chatId")
                } catch (e: IllegalArgumentException) {
                    Log.e("DeepLinkHandler", "Invalid chat ID format: ${deepLink.chatId}", e)
                    showToast("無效的聊天ID")
                }
            }
            is DeepLink.Notifications -> {
                navController.navigate("notifications")
            }
            is DeepLink.FeedTab -> {
                switchTab("feed")
            }
            is DeepLink.FeedItem -> {
                openFeed(deepLink.feedId)
            }
            is DeepLink.ProfileTab -> {
                switchTab("profile")
            }
            is DeepLink.UserProfile -> {
                // Validate UUID format
                try {
                    val userId = java.util.UUID.fromString(deepLink.userId)
                    // launchSingleTop reuses the "main" entry when it is already on top instead of
                    // stacking another copy; the view model then loads into that screen.
                    navController.navigate("main") {
                        launchSingleTop = true
                    }
                    // Passing userId.toString() gives the view model the canonical lowercase form,
                    // e.g. "123E4567-E89B-12D3-A456-426614174000" becomes
                    // "123e4567-e89b-12d3-a456-426614174000".
                    viewModel.loadUserProfile(userId.toString())
                } catch (e: IllegalArgumentException) {
                    Log.e("DeepLinkHandler", "Invalid user ID format: ${deepLink.userId}", e)
                    showToast("無效的用戶ID")
                }
            }
            is DeepLink.CollectionTab -> {
                switchTab("collection")
            }
            is DeepLink.CollectionAlbum -> {
                // Validate UUID format
                try {
                    // Parsed only to validate and the result is discarded, so loadAlbumDetails
                    // receives deepLink.albumId exactly as written, letter case included, unlike
                    // the branches that pass toString().
                    java.util.UUID.fromString(deepLink.albumId)
                    navController.navigate("main") {
                        launchSingleTop = true
                    }
                    viewModel.loadAlbumDetails(deepLink.albumId)
                } catch (e: IllegalArgumentException) {
                    Log.e("DeepLinkHandler", "Invalid album ID format: ${deepLink.albumId}", e)
                    showToast("無效的收藏冊ID")
                }
            }
            is DeepLink.CollectionPost -> {
                // Validate UUID format
                try {
                    val postId = java.util.UUID.fromString(deepLink.postId)
                    // Validation happens on the calling thread, so a bad ID gets its toast there;
                    // only the loader runs, in a new IO-dispatcher scope that nothing here keeps
                    // or cancels.
                    CoroutineScope(Dispatchers.IO).launch {
                        // Fetch collection post and navigate to detail
                        CollectionPostDeepLinkLoader(this@DeepLinkHandler, postId)
                    }
                } catch (e: IllegalArgumentException) {
                    Log.e("DeepLinkHandler", "Invalid collection post ID format: ${deepLink.postId}", e)
                    showToast("無效的貼文ID")
                }
            }
            is DeepLink.CollectionVerification -> {
                // Validate UUID format
                try {
                    val verificationId = java.util.UUID.fromString(deepLink.verificationId)
                    // Same pattern as collection posts: the loader gets this handler and the
                    // parsed UUID inside a fresh IO scope.
                    CoroutineScope(Dispatchers.IO).launch {
                        // Fetch verification and navigate to detail
                        VerificationDeepLinkLoader(this@DeepLinkHandler, verificationId)
                    }
                } catch (e: IllegalArgumentException) {
                    Log.e("DeepLinkHandler", "Invalid verification ID format: ${deepLink.verificationId}", e)
                    showToast("無效的鑒定ID")
                }
            }
            is DeepLink.CollectionSeries -> {
                // Validate UUID format
                try {
                    val seriesId = java.util.UUID.fromString(deepLink.seriesId)
                    // Navigate to main first, then load series detail
                    navController.navigate("main") {
                        launchSingleTop = true
                    }
                    viewModel.loadSeriesDetails(seriesId.toString())
                } catch (e: IllegalArgumentException) {
                    Log.e("DeepLinkHandler", "Invalid series ID format: ${deepLink.seriesId}", e)
                    showToast("無效的系列ID")
                }
            }
            is DeepLink.CollectionArtist -> {
                // Validate UUID format
                try {
                    val artistId = java.util.UUID.fromString(deepLink.artistId)
                    // Navigate to main first, then load artist detail
                    navController.navigate("main") {
                        launchSingleTop = true
                    }
                    viewModel.loadArtistDetails(artistId.toString())
                } catch (e: IllegalArgumentException) {
                    Log.e("DeepLinkHandler", "Invalid artist ID format: ${deepLink.artistId}", e)
                    showToast("無效的偶像ID")
                }
            }
            is DeepLink.CollectionGroup -> {
                // Validate UUID format
                try {
                    val groupId = java.util.UUID.fromString(deepLink.groupId)
                    // Navigate to main first, then load group detail
                    navController.navigate("main") {
                        launchSingleTop = true
                    }
                    viewModel.loadGroupDetails(groupId.toString())
                } catch (e: IllegalArgumentException) {
                    Log.e("DeepLinkHandler", "Invalid group ID format: ${deepLink.groupId}", e)
                    showToast("無效的團體ID")
                }
            }
            is DeepLink.CollectionCard -> {
                // Validate UUID format
                try {
                    val cardId = java.util.UUID.fromString(deepLink.cardId)
                    // Navigate to main first, then load card detail
                    navController.navigate("main") {
                        launchSingleTop = true
                    }
                    viewModel.loadCardDetails(cardId.toString())
                } catch (e: IllegalArgumentException) {
                    Log.e("DeepLinkHandler", "Invalid card ID format: ${deepLink.cardId}", e)
                    showToast("無效的小卡ID")
                }
            }
            is DeepLink.Event -> {
                // Validate UUID format
                try {
                    val eventId = java.util.UUID.fromString(deepLink.eventId)
                    // Navigate to main first, then load event detail
                    navController.navigate("main") {
                        launchSingleTop = true
                    }
                    // Events and activities share loadItemDetails and are told apart by the second
                    // argument, "event" or "activity".
                    viewModel.loadItemDetails(eventId.toString(), "event")
                } catch (e: IllegalArgumentException) {
                    Log.e("DeepLinkHandler", "Invalid event ID format: ${deepLink.eventId}", e)
                    showToast("無效的事件ID")
                }
            }
            is DeepLink.Activity -> {
                // Validate UUID format
                try {
                    val activityId = java.util.UUID.fromString(deepLink.activityId)
                    // Navigate to main first, then load activity detail
                    navController.navigate("main") {
                        launchSingleTop = true
                    }
                    viewModel.loadItemDetails(activityId.toString(), "activity")
                } catch (e: IllegalArgumentException) {
                    Log.e("DeepLinkHandler", "Invalid activity ID format: ${deepLink.activityId}", e)
                    showToast("無效的活動ID")
                }
            }
            is DeepLink.Post -> {
                // Use existing post routing
                openFeed(deepLink.postId)
            }
            is DeepLink.Calendar -> {
                // Switch to calendar tab
                switchTab("calendar")
            }
        }
    }
    
    /**
     * Shared by FeedItem and Post links. The string is validated before any coroutine starts, then
     * DeepLinkFeedLoader.load runs on Dispatchers.IO; the loader switches to Main itself for UI
     * work and reports its own failures.
     */
    private fun openFeed(feedId: String) {
        // Validate UUID format
        try {
            val validFeedId = java.util.UUID.fromString(feedId)
            // Use DeepLinkFeedLoader helper class to fetch the feed
            CoroutineScope(Dispatchers.IO).launch {
                val loader = DeepLinkFeedLoader(this@DeepLinkHandler, validFeedId)
                loader.load()
            }
        } catch (e: IllegalArgumentException) {
            Log.e("DeepLinkHandler", "Invalid feed ID format: $feedId", e)
            showToast("無效的貼文ID")
        }
    }
    
    /**
     * Toast.makeText needs a thread with a Looper, so callers on IO must switch to Main first, as
     * DeepLinkFeedLoader does.
     */
    fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Public so that loaders holding this handler can report a missing post or verification with a
     * fixed message.
     */
    fun showPostLoadFailure() = showToast("找不到貼文")

    fun showVerificationLoadFailure() = showToast("找不到鑒定")
    
    /**
     * Helper function to switch between tabs from deep links
     */
    private fun switchTab(tabName: String) {
        // popUpTo the graph's start destination with saveState clears the back stack down to the
        // start while saving the popped screens' state. restoreState brings back the target tab's
        // saved state, and launchSingleTop avoids a second copy when that tab is already on top.
        // Failures such as an unknown route are only logged, with no toast.
        try {
            navController.navigate(tabName) {
                popUpTo(navController.graph.startDestinationId) {
                    saveState = true
                }
                launchSingleTop = true
                restoreState = true
            }
        } catch (e: Exception) {
            Log.e("DeepLinkHandler", "Failed to switch to tab: $tabName", e)
        }
    }
}
