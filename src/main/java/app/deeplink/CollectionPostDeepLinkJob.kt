/*
 * Routes a loaded collection post deep link: a hidden post sends the user to main and loads the
 * owner's profile, and a visible one with data opens its detail screen.
 */
package app.deeplink

import android.util.Log
import androidx.navigation.NavOptionsBuilder
import app.collection.CollectionPostResult
import java.util.UUID

@Suppress("UNCHECKED_CAST")
suspend fun CollectionPostDeepLinkJob(
    result: CollectionPostResult,
    deepLinkHandler: DeepLinkHandler,
    postId: UUID?
) {
    if (!result.isVisible) {
        // NavigationLambda(3) pops the back stack to destination id 0 without removing that
        // destination.
        deepLinkHandler.navController.navigate("main", NavigationLambda(3) as NavOptionsBuilder.() -> Unit)
        deepLinkHandler.viewModel.loadUserProfile(result.userId.toString())
        return
    }
    if (result.post != null) {
        deepLinkHandler.navController.navigate("post_detail/$postId")
    } else {
        Log.e("DeepLinkHandler", "Collection post data is nil despite being visible")
        deepLinkHandler.showToast("載入貼文時發生錯誤")
    }
}
