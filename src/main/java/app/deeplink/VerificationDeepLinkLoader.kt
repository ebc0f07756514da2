/*
 * Loads a collection verification on the IO dispatcher through CollectionVerificationFetcher, then
 * routes it with VerificationDeepLinkJob on the main thread. Any exception is logged and reported
 * through showVerificationLoadFailure.
 */
package app.deeplink

import android.util.Log
import app.collection.CollectionVerificationFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

suspend fun VerificationDeepLinkLoader(deepLinkHandler: DeepLinkHandler, verificationId: UUID?) {
    try {
        val linkStore = deepLinkHandler.linkStore
        // A null verificationId throws here, so it reaches the failure path before any fetch is
        // made.
        val id = verificationId!!
        val result = withContext(Dispatchers.IO) {
            CollectionVerificationFetcher(linkStore, id).fetch()
        }
        withContext(Dispatchers.Main) {
            VerificationDeepLinkJob(result, deepLinkHandler, verificationId)
        }
    } catch (e: Exception) {
        Log.e("DeepLinkHandler", "Failed to load collection verification for deep link", e)
        withContext(Dispatchers.Main) {
            deepLinkHandler.showVerificationLoadFailure()
        }
    }
}
