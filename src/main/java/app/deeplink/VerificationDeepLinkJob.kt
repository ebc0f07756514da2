/*
 * Routes a loaded verification deep link the way posts are routed: a hidden one sends the user to
 * main and loads the owner's profile. A visible one with data opens verification_detail, and
 * missing data is logged and shown as a toast.
 */
package app.deeplink

import android.util.Log
import androidx.navigation.NavOptionsBuilder
import app.collection.CollectionVerificationResult
import java.util.UUID

@Suppress("UNCHECKED_CAST")
suspend fun VerificationDeepLinkJob(
    result: CollectionVerificationResult,
    deepLinkHandler: DeepLinkHandler,
    verificationId: UUID?
) {
    if (!result.isVisible) {
        // NavigationLambda(5) pops the back stack to destination id 0, not inclusive.
        deepLinkHandler.navController.navigate("main", NavigationLambda(5) as NavOptionsBuilder.() -> Unit)
        deepLinkHandler.viewModel.loadUserProfile(result.userId.toString())
        return
    }
    if (result.verification != null) {
        deepLinkHandler.navController.navigate("verification_detail/$verificationId")
    } else {
        Log.e("DeepLinkHandler", "Collection verification data is nil despite being visible")
        deepLinkHandler.showToast("載入鑑定時發生錯誤")
    }
}
