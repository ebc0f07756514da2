/*
 * Routes a loaded feed deep link to main: a hidden feed loads its owner's profile, and a visible
 * one asks the view model to load that feed by type and id.
 */
package app.deeplink

import androidx.navigation.NavOptionsBuilder
import app.collection.FeedResult
import java.util.UUID

@Suppress("UNCHECKED_CAST")
suspend fun FeedDeepLinkJob(
    result: FeedResult,
    deepLinkHandler: DeepLinkHandler,
    feedId: UUID
) {
    if (!result.isVisible) {
        deepLinkHandler.navController.navigate("main", NavigationLambda(7) as NavOptionsBuilder.() -> Unit)
        deepLinkHandler.viewModel.loadUserProfile(result.userId.toString())
        return
    }
    val feed = result.feed
    deepLinkHandler.navController.navigate("main", NavigationLambda(8) as NavOptionsBuilder.() -> Unit)
    // A visible result must carry a feed; the !! throws if it does not.
    deepLinkHandler.viewModel.loadFeed(feed!!.type, feedId.toString())
}
