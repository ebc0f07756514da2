package app.navigation

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.collection.PushNotificationRouter
import app.deeplink.DeepLinkHandler
import app.deeplink.DeepLinkViewModel
import app.ui.main.MainScreen
import auth.JournalLoadEffect
import auth.LoginScreen
import auth.SignOutAction
import app.ui.onboarding.OnboardingScreen
import com.zalrivel.zalrivel.data.repository.ProfileRepository
import kotlinx.coroutines.launch

/**
 * The root graph: "login" while no one is signed in, "onboarding" while the signed-in user's
 * profile is not onboarded, and "main" otherwise. The start route follows the auth state, so
 * signing in or out switches the graph. A deep link URL handed in by the activity goes to the
 * push notification router, then onDeepLinkHandled clears it.
 */
@Composable
fun AppNavGraph(
    navController: NavHostController?,
    authViewModel: JournalLoadEffect?,
    deepLinkUrl: Any?,
    onDeepLinkHandled: () -> Unit
) {
    val rootNavController = navController ?: rememberNavController()
    val auth = authViewModel ?: viewModel<JournalLoadEffect>()
    val authState by auth._state.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Null until the auth state and the profile have been read
    var startRoute by remember { mutableStateOf<String?>(null) }
    LaunchedEffect(authState.isLoggedIn, authState.isLoading) {
        if (authState.isLoading) return@LaunchedEffect
        startRoute = when {
            !authState.isLoggedIn -> "login"
            ProfileRepository().getCurrentUserProfile()?.isOnboarded == false -> "onboarding"
            else -> "main"
        }
    }

    LaunchedEffect(deepLinkUrl) {
        if (deepLinkUrl != null) {
            PushNotificationRouter.instance?.handleUri(Uri.parse(deepLinkUrl.toString()))
            onDeepLinkHandled()
        }
    }

    val start = startRoute ?: return
    NavHost(navController = rootNavController, startDestination = start) {
        composable("login") {
            // Signing in sets the auth state, which moves the start route on.
            LoginScreen(onLoginSuccess = {}, journalLoadEffect = auth)
        }
        composable("onboarding") {
            // Finished or skipped: on to "main", and back no longer returns here.
            OnboardingScreen(onComplete = {
                rootNavController.navigate("main") { popUpTo("onboarding") { inclusive = true } }
            })
        }
        composable("main") {
            val deepLinkHandler = remember { DeepLinkHandler(context, rootNavController, DeepLinkViewModel.getInstance()) }
            MainScreen(
                onSignOut = { scope.launch { SignOutAction(auth)() } },
                deepLinkHandler = deepLinkHandler
            )
        }
    }
}
