/*
 * Swaps the player held in playerRef for a new muted one loaded with mediaUrl. initialize marks
 * loading as started and clears the error flag, then stops the previous player. It then builds,
 * listens to and prepares the new player before publishing it, and from then on the attached
 * PlayerStateListener updates the shared state holders as playback changes.
 */
package app.ui.components

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Player initialization operation
 */
class PlayerInitializer(
    private val mediaUrl: String?,
    private val context: Context,
    private val isInitializing: MutableState<Boolean>,
    private val hasError: MutableState<Boolean>,
    private val playerRef: MutableState<ExoPlayer?>,
    private val scope: CoroutineScope,
    private val resumeOnReady: Boolean,
    private val isPlaying: MutableState<Int?>,
    private val playerHolder: MutableState<Boolean>
) {
    suspend fun initialize() {
        Log.d("ManagedVideoPlayer", "Initializing player for: $mediaUrl")
        isInitializing.value = true
        hasError.value = false

        // Handle re-initialization: Stop and release old player
        val oldPlayer = playerRef.value
        // The old player is stopped and emptied at once, but its release runs in a coroutine on
        // scope, so it can still exist after playerRef points at the new player.
        if (oldPlayer != null) {
            oldPlayer.stop()
            oldPlayer.clearMediaItems()
            scope.launch {
                oldPlayer.release()
            }
        }

        val newPlayer = SessionRefresher.acquirePlayer(context)
        val mediaItem = MediaItem.Builder().setUri(mediaUrl).build()
        newPlayer.setMediaItem(mediaItem)
        newPlayer.volume = 0f

        // Arguments bind by position: isPlaying receives the raw playback state, isInitializing
        // serves as the buffering flag, hasError as the error flag and playerHolder as the
        // visibility gate.
        newPlayer.addListener(PlayerStateListener(
            mediaUrl,
            resumeOnReady,
            newPlayer,
            isPlaying,
            isInitializing,
            hasError,
            playerHolder
        ))
        newPlayer.prepare()
        // With playerHolder false and resumeOnReady true this gives false, so playback waits for
        // the listener; with resumeOnReady false it is true whatever playerHolder holds.
        val shouldHavePlayWhenReady = playerHolder.value || !resumeOnReady
        newPlayer.playWhenReady = shouldHavePlayWhenReady

        playerRef.value = newPlayer
    }
}
