/*
 * Turns the pending deep link into a navigation call, then clears it from the router. Most link
 * kinds map to a fixed route, some with the link's id as a path segment. UserProfile opens "main"
 * and asks the DeepLinkViewModel instance to load that profile, while FeedItem and Post start a
 * background FeedLoadCoroutine that picks the destination after a fetch. If navigation throws an
 * Exception, the link's URL string goes to DeepLinkHandler instead. After either path, the
 * router's pending state is reset and its queued links are flushed.
 */
package app.navigation

import android.net.Uri
import android.util.Log
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.collection.DeepLinkFeedService
import app.collection.PushNotificationRouter
import app.deeplink.DeepLinkHandler
import app.deeplink.DeepLinkViewModel
import com.zalrivel.zalrivel.domain.model.DeepLink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeepLinkDispatchCoroutine(private val deepLinkState: State<DeepLink?>, private val navController: NavController, private val router: PushNotificationRouter) {

    suspend fun dispatch() {
        // A null link returns here, before the clearing steps at the end, so an empty state never
        // triggers a flush.
        val deepLink = deepLinkState.value ?: return
        Log.d("DeepLinkNavigationHandler", "Processing deep link: $deepLink")

        try {
            Log.d("DeepLinkNavigationHandler", "Handling deep link: $deepLink")

            when (deepLink) {
                is DeepLink.Chat -> navController.navigate("chat_room/${deepLink.chatId}")
                is DeepLink.Notifications -> navController.navigate("notifications") { launchSingleTop = true }
                is DeepLink.ProfileTab -> {
                    navController.navigate("profile") {
                        launchSingleTop = true
                    }
                }
                is DeepLink.UserProfile -> {
                    navController.navigate("main") {
                        launchSingleTop = true
                    }
                    // Unlike the other cases this one both navigates and loads data, passing the
                    // view model only the user id from the link.
                    DeepLinkViewModel.getInstance().loadUserProfile(deepLink.userId)
                }
                is DeepLink.FeedTab -> {
                    navController.navigate("feed") {
                        launchSingleTop = true
                    }
                }
                is DeepLink.FeedItem -> {
                    // Look up the feed to determine its item type
                    val feedId = deepLink.feedId
                    val feedService = DeepLinkFeedService()
                    // The fetch runs in its own scope that this function does not wait for. The
                    // pending link is therefore cleared before the feed loads, and fetch or
                    // navigation failures are handled inside FeedLoadCoroutine, not by the catch
                    // below.
                    CoroutineScope(Dispatchers.IO).launch {
                        FeedLoadCoroutine(feedService, feedId, navController).load()
                    }
                }
                is DeepLink.CollectionTab -> {
                    navController.navigate("collection") {
                        launchSingleTop = true
                    }
                }
                is DeepLink.CollectionPost -> {
                    navController.navigate("post_detail/${deepLink.postId}")
                }
                is DeepLink.CollectionVerification -> {
                    navController.navigate("verification_detail/${deepLink.verificationId}")
                }
                is DeepLink.CollectionAlbum -> {
                    navController.navigate("album_detail/${deepLink.albumId}")
                }
                is DeepLink.CollectionSeries -> {
                    navController.navigate("series_detail/${deepLink.seriesId}")
                }
                is DeepLink.CollectionArtist -> {
                    navController.navigate("artist_detail/${deepLink.artistId}")
                }
                is DeepLink.CollectionGroup -> {
                    navController.navigate("group_detail/${deepLink.groupId}")
                }
                is DeepLink.CollectionCard -> {
                    navController.navigate("card_detail/${deepLink.cardId}")
                }
                is DeepLink.Activity -> {
                    // Activities and events share the event_detail route, and only the trailing
                    // segment tells the destination which kind the id names.
                    navController.navigate("event_detail/${deepLink.activityId}/activity")
                }
                is DeepLink.Event -> {
                    navController.navigate("event_detail/${deepLink.eventId}/event")
                }
                is DeepLink.Post -> {
                    // Look up the feed to determine its item type
                    val postId = deepLink.postId
                    val feedService = DeepLinkFeedService()
                    // Post ids go through the same feed lookup as FeedItem ids, so they must parse
                    // as UUIDs there or FeedLoadCoroutine falls back to FilterChipRowItems.
                    CoroutineScope(Dispatchers.IO).launch {
                        FeedLoadCoroutine(feedService, postId, navController).load()
                    }
                }
                is DeepLink.Calendar -> {
                    navController.navigate("calendar") {
                        launchSingleTop = true
                    }
                }
            }

            Log.d("DeepLinkNavigationHandler", "Deep link handled successfully: $deepLink")
        } catch (e: Exception) {
            Log.e("DeepLinkNavigationHandler", "Failed to handle deep link: $deepLink", e)
            // Fallback to DeepLinkHandler
            try {
                val handler = DeepLinkHandler(
                    navController.context,
                    navController,
                    DeepLinkViewModel.getInstance()
                )
                // The fallback rebuilds a URI from the link itself, and a failure here is only
                // logged.
                val uri = Uri.parse(deepLink.getUrlString())
                handler.handleUri(uri)
            } catch (ex: Exception) {
                Log.e("DeepLinkNavigationHandler", "Fallback navigation also failed", ex)
            }
        }

        Log.d("PushNotificationRouter", "Clearing pending deep link")
        // Clearing comes before flushing, so the pending slot is already empty when
        // flushPendingLinks runs. Both steps run even when navigation and its fallback have
        // failed.
        router.pendingDeepLinkState.value = null
        router.flushPendingLinks()
    }
}
