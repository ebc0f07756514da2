/*
 * Plays one video URL in a Compose box through an ExoPlayer that is rebuilt on each URL change and
 * released when the composable leaves composition. A player listener writes buffering and
 * first-frame flags, which drive the spinner and fade the player view in. A lifecycle observer and
 * an optional window-visibility check pause and resume playback. Because the hidden flag starts
 * true, a tracked player waits for its first position report before playing.
 */
package app.ui.components

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import kotlinx.coroutines.launch
import app.ui.theme.AppColors

@Composable
fun ManagedVideoPlayer(
    url: String,
    autoPlay: Boolean,
    trackVisibility: Boolean,
    modifier: Modifier
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // Stays null until the URL effect has built and prepared a player, so the player view is
    // composed only after that.
    var playerHolder by remember { mutableStateOf<ExoPlayer?>(null) }
    var isBuffering by remember { mutableStateOf(true) }
    // Allows one retry: a first error drops it to 0 and prepares again, and a second error stops
    // the spinner.
    var retryTrigger by remember { mutableStateOf(1) }
    val firstFrameBitmap by remember { mutableStateOf<Bitmap?>(null) }
    var isFrameRendered by remember { mutableStateOf(false) }
    var isHidden by remember { mutableStateOf(true) }
    // Keyed on the lifecycle owner, so the observer moves to a new owner and is removed on
    // dispose.
    DisposableEffect(lifecycleOwner) {
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> playerHolder?.pause()
                // A tracked player last seen off screen stays paused when the app resumes.
                Lifecycle.Event.ON_RESUME -> if (!trackVisibility || !isHidden) playerHolder?.play()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        onDispose { lifecycleOwner.lifecycle.removeObserver(lifecycleObserver) }
    }
    // Releases the old player and resets the retry count and flags before building a fresh one for
    // the new URL.
    LaunchedEffect(url) {
        playerHolder?.release()
        retryTrigger = 1
        isBuffering = true
        isFrameRendered = false
        val exoPlayer = ExoPlayer.Builder(context).build()
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // Ready, ended and idle all clear the flag and hide the spinner.
                isBuffering = playbackState == Player.STATE_BUFFERING
            }

            override fun onRenderedFirstFrame() {
                isFrameRendered = true
            }

            override fun onPlayerError(error: PlaybackException) {
                // Retries while attempts are left, otherwise stops the spinner
                if (retryTrigger > 0) {
                    retryTrigger--
                    scope.launch { exoPlayer.prepare() }
                } else {
                    isBuffering = false
                }
            }
        })
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        // A tracked player that is not yet visible stays paused here, and the visibility callback
        // starts it later.
        exoPlayer.playWhenReady = !trackVisibility || !isHidden
        exoPlayer.prepare()
        // Assigned last, after prepare, so the view only ever shows a configured player.
        playerHolder = exoPlayer
    }
    // Covers leaving composition; the URL effect only releases the previous player when a new URL
    // arrives.
    DisposableEffect(Unit) {
        onDispose {
            playerHolder?.release()
            playerHolder = null
        }
    }
    Box(
        modifier = modifier.fillMaxSize().clipToBounds().background(AppColors.background)
            .then(
                if (trackVisibility) {
                    // It acts only when visibility flips, so repeated layout reports with the same
                    // result do nothing.
                    val onVisibilityChange: (Boolean) -> Unit = remember(url) {
                        { visible ->
                            if (!visible && !isHidden) {
                                isHidden = true
                                playerHolder?.pause()
                            } else if (visible && isHidden) {
                                isHidden = false
                                playerHolder?.playWhenReady = true
                            }
                        }
                    }
                    // Reports whether any part of the player lies inside the window
                    Modifier.composed {
                        onGloballyPositioned { coordinates ->
                            val bounds = coordinates.boundsInWindow()
                            // boundsInWindow is clipped to the window, so a player scrolled fully
                            // off screen reports zero width or height and counts as hidden.
                            onVisibilityChange(bounds.width > 0f && bounds.height > 0f)
                        }
                    }
                } else Modifier
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Opaque until the first frame renders, then transparent, the reverse of the player view
        // below.
        firstFrameBitmap?.let {
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                alpha = if (isFrameRendered) 0f else 1f
            )
        }
        if (playerHolder != null) {
            // Transparent until the first frame renders; update reattaches the view to the new
            // player after a URL change.
            AndroidView(
                factory = { viewContext ->
                    PlayerView(viewContext).apply {
                        useController = false
                        player = playerHolder
                    }
                },
                modifier = Modifier
                    .fillMaxSize()
                    .clipToBounds()
                    .graphicsLayer { alpha = if (isFrameRendered) 1f else 0f },
                update = { view -> view.player = playerHolder }
            )
        }
        // Shows while buffering unless a still image covers the box.
        if (isBuffering && firstFrameBitmap == null) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = Color.White,
                    strokeWidth = 2.dp
                )
            }
        }
    }
}
