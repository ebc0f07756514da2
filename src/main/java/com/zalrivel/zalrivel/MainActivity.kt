/*
 * Hosts the single Compose screen and routes incoming intents and deep links to
 * PushNotificationRouter. onCreate runs in a fixed order: it sets up the edge-to-edge window,
 * starts the singleton services and sets up the router. Only then does it handle the launch intent
 * and attach the Compose content. Last, it launches deferred data loading on the lifecycle scope.
 * onResume tells the router the UI is ready, has it process pending work, and
 * starts the login timestamp update at most once per RESUME_THROTTLE_MS. onNewIntent sends later
 * intents through the same handleIntent path.
 */
package com.zalrivel.zalrivel

import app.collection.NotificationPermissionManager
import app.collection.PushNotificationRouter
import app.startup.DeferredDataLoader
import app.startup.LoginTimestampUpdater
import app.startup.MainActivityContent

import com.zalrivel.zalrivel.data.AppDataManager
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.repository.ProfileRepository
import com.zalrivel.zalrivel.data.websocket.WebSocketService

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import kotlinx.coroutines.launch

/**
 * Main Activity of the Zalrivel app.
 *
 * This activity:
 * - Initializes the Supabase and WebSocket services
 * - Handles push notification routing
 * - Manages deep links
 * - Hosts the Jetpack Compose UI
 */
class MainActivity : ComponentActivity() {

    val mainState = mutableStateOf<Any?>(null)

    lateinit var profileRepository: ProfileRepository
    /**
     * lateinit and assigned in onCreate before handleIntent first runs; reading it earlier throws
     * UninitializedPropertyAccessException, so onCreate must keep that order.
     */
    lateinit var pushNotificationRouter: PushNotificationRouter
    /**
     * Null means no recorded login update, which makes the throttle check in onResume pass.
     */
    var lastLoginUpdateTime: Long? = null

    companion object {
        /**
         * Worked example: if lastLoginUpdateTime is 1_000_000 and now is 1_045_000, the gap of 45_000
         * is below this limit and the update is skipped; at 1_060_000 the gap reaches 60_000 and
         * it runs.
         */
        private const val RESUME_THROTTLE_MS = 60_000L // At most once per minute
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enable edge-to-edge
        enableEdgeToEdge()

        Log.d("MainActivity", "MainActivity onCreate")

        // Initialize services
        SupabaseService.getInstance()  // This will initialize the client
        Log.d("MainActivity", "SupabaseService initialized")

        // Initialize WebSocket service
        WebSocketService.getInstance()
        Log.d("MainActivity", "WebSocketService initialized")

        // Initialize push notification routing
        pushNotificationRouter = PushNotificationRouter.Companion.getInstance()
        // The router is a shared singleton, and this activity becomes its lifecycleOwner every
        // time onCreate runs.
        pushNotificationRouter.activity = this
        Log.d("PushNotificationRouter", "Lifecycle owner set")
        Log.d("MainActivity", "PushNotificationRouter initialized")

        // Initialize notification permission manager
        NotificationPermissionManager(this)
        Log.d("MainActivity", "NotificationPermissionManager initialized")

        // Initialize repositories
        profileRepository = ProfileRepository()
        Log.d("MainActivity", "ProfileRepository initialized")

        // Initialize global app data manager
        val appDataManager = AppDataManager.getInstance()

        // Handle any intents (including deep links)
        handleIntent(intent)

        // One composable lambda serves both branches below, so the same MainActivityContent is
        // shown whether an existing ComposeView is reused or a new one is created.
        val composeContent: @Composable () -> Unit = { MainActivityContent(this, 1)() }
        val decorView = window.decorView
        val contentHost = decorView.findViewById<ViewGroup>(android.R.id.content)
        val existing = contentHost?.getChildAt(0)
        val existingCompose = existing as? ComposeView
        // If the first child of android.R.id.content is already a ComposeView, its content is
        // replaced in place rather than adding a second view.
        if (existingCompose != null) {
            existingCompose.setParentCompositionContext(null)
            existingCompose.setContent(composeContent)
        } else {
            val freshCompose = ComposeView(this)
            freshCompose.setParentCompositionContext(null)
            freshCompose.setContent(composeContent)
            val decorViewRoot = this.window.decorView
            // Each lookup on the decor view is followed by a setter only when it returns null.
            // Owners already attached are left as they are, and missing ones are filled with this
            // activity before setContentView attaches the ComposeView.
            val lifecycleOwner = decorViewRoot.findViewTreeLifecycleOwner()
            if (lifecycleOwner == null) {
                decorViewRoot.setViewTreeLifecycleOwner(this)
            }
            val savedOwner = decorViewRoot.findViewTreeSavedStateRegistryOwner()
            if (savedOwner == null) {
                decorViewRoot.setViewTreeSavedStateRegistryOwner(this)
            }
            val vmOwner = decorViewRoot.findViewTreeViewModelStoreOwner()
            if (vmOwner == null) {
                decorViewRoot.setViewTreeViewModelStoreOwner(this)
            }
            val container = this
            container.setContentView(freshCompose, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }

        // Load app data after UI is set up
        lifecycleScope.launch { DeferredDataLoader(appDataManager).load() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.d("MainActivity", "onNewIntent called")
        handleIntent(intent)
    }

    /**
     * A null intent does nothing. Otherwise the intent is checked three ways: as a VIEW action
     * with data, as a "deepLink" string extra, and as a map of its string extras.
     */
    private fun handleIntent(intent: Intent?) {
        intent?.let {
            val action = it.action
            val data = it.data

            Log.d("MainActivity", "Intent action: $action")
            Log.d("MainActivity", "Intent data: $data")
            Log.d("MainActivity", "Intent extras: ${it.extras}")

            // Handle deep links from app links
            if (Intent.ACTION_VIEW == action && data != null) {
                Log.d("MainActivity", "Deep link detected: $data")
                pushNotificationRouter.handleUri(data)
            }

            // Handle deep links from push notifications
            var deepLinkRouted = false
            it.getStringExtra("deepLink")?.let { deepLink ->
                Log.d("MainActivity", "Deep link from notification: $deepLink")
                // The app's own notification intent carries the same link as its VIEW data, routed above.
                if (Intent.ACTION_VIEW != action || data?.toString() != deepLink) {
                    pushNotificationRouter.handleUri(Uri.parse(deepLink))
                }
                deepLinkRouted = true
            }

            // Handle notification extras
            val extras = mutableMapOf<String, String>()
            // Bundle.getString returns null for keys whose values are not strings, so only string
            // extras are copied into the map.
            it.extras?.let { bundle ->
                bundle.keySet().forEach { key ->
                    bundle.getString(key)?.let { value ->
                        extras[key] = value
                    }
                }
            }
            if (extras.isNotEmpty() && !deepLinkRouted) {
                val router = pushNotificationRouter
                Log.d("PushNotificationRouter", "Handling notification tap with extras: $extras")
                val deepLink = extras["deepLink"]
                // Extras without a "deepLink" key end handleIntent after logging; nothing else is
                // routed from them.
                if (deepLink == null) {
                    Log.d("PushNotificationRouter", "No deep link found in notification extras")
                    return
                }
                Uri.parse(deepLink)?.let { uri ->
                    router.handleUri(uri)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Notify push notification router that the app is in the foreground and the UI is ready
        val router = pushNotificationRouter
        Log.d("PushNotificationRouter", "App foreground state: true")
        Log.d("PushNotificationRouter", "UI is now ready")
        // The flag is set before flushPendingLinks is called.
        router.isUiReady = true
        router.flushPendingLinks()
        Log.d("MainActivity", "App resumed - UI ready")

        // Throttle the resume work - only run it once per minute
        val now = System.currentTimeMillis()
        val lastResume = lastLoginUpdateTime
        // With lastLoginUpdateTime null, every resume passes this check.
        if (lastResume == null || now - lastResume >= RESUME_THROTTLE_MS) {
            // The same now value that the throttle check used is passed to LoginTimestampUpdater,
            // along with the activity.
            lifecycleScope.launch { LoginTimestampUpdater(this@MainActivity, now).update() }
        }
    }

    override fun onPause() {
        super.onPause()

        // Notify push notification router that the app left the foreground
        with(pushNotificationRouter) {
            Log.d("PushNotificationRouter", "App foreground state: false")
        }
        Log.d("MainActivity", "App paused")
    }
}
