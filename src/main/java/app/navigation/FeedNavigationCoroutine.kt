/*
 * A non-visible feed result opens "main" and loads the profile for the result's userId instead,
 * while a visible one has the view model load the feed by its type and the original id.
 */
package app.navigation

import androidx.navigation.NavController
import app.collection.FeedResult
import app.deeplink.DeepLinkViewModel

class FeedNavigationCoroutine(private val result: FeedResult, private val navController: NavController, private val feedId: String) {

    suspend fun navigate() {
        if (!result.isVisible) {
            navController.navigate("main") { launchSingleTop = true }
            DeepLinkViewModel.getInstance().loadUserProfile(result.userId.toString())
            return
        }
        DeepLinkViewModel.getInstance().loadFeed(result.feed!!.type, feedId)
    }
}
