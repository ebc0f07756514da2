/*
 * Fetches a collection post on the IO dispatcher, then hands the result to
 * CollectionPostDeepLinkJob on the main thread; any exception is logged and reported through
 * showPostLoadFailure instead.
 */
package app.deeplink

import android.util.Log
import app.collection.fetchCollectionPost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

suspend fun CollectionPostDeepLinkLoader(deepLinkHandler: DeepLinkHandler, postId: UUID?) {
    try {
        val linkStore = deepLinkHandler.linkStore
        // A null postId throws here and takes the catch path, so no fetch is made.
        val id = postId!!
        val result = withContext(Dispatchers.IO) {
            fetchCollectionPost(id, linkStore)
        }
        withContext(Dispatchers.Main) {
            CollectionPostDeepLinkJob(result, deepLinkHandler, postId)
        }
    } catch (e: Exception) {
        Log.e("DeepLinkHandler", "Failed to load collection post for deep link", e)
        withContext(Dispatchers.Main) {
            deepLinkHandler.showPostLoadFailure()
        }
    }
}
