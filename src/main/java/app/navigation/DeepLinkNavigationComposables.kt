/*
 * Collects the router's pending deep link as state and starts a new dispatch each time that value
 * changes; when it turns null, that dispatch returns at once.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import app.collection.PushNotificationRouter

@Composable
fun DeepLinkNavigationHandler(navController: NavController) {
    val router = PushNotificationRouter.instance
    val deepLinkState = router.pendingDeepLink.collectAsState()
    LaunchedEffect(deepLinkState.value) { DeepLinkDispatchCoroutine(deepLinkState, navController, router).dispatch() }
}
