/*
 * Reacts to player callbacks by writing into state holders owned by the caller and by starting or
 * looping playback. Each state change is first stored as an integer. BUFFERING then raises the
 * buffering flag, READY lowers it along with the error flag and may start playback, and ENDED
 * seeks back to the start. Errors clear buffering and raise the error flag. isVisible and
 * resumeOnReady together decide whether playback starts without the caller asking.
 */
package app.ui.components

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/**
 * Player state listener for lifecycle management
 */
class PlayerStateListener(
    private val mediaUrl: String?,
    private val resumeOnReady: Boolean,
    private val player: ExoPlayer,
    private val playbackState: MutableState<Int?>,
    private val isBuffering: MutableState<Boolean>,
    private val isReady: MutableState<Boolean>,
    private val isVisible: MutableState<Boolean>
) : Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        playbackState.value = state

        when (state) {
            Player.STATE_IDLE -> {
                Log.d("ManagedVideoPlayer", "Player STATE_IDLE: $mediaUrl")
            }
            Player.STATE_BUFFERING -> {
                Log.d("ManagedVideoPlayer", "Player STATE_BUFFERING: $mediaUrl")
                isBuffering.value = true
            }
            Player.STATE_READY -> {
                Log.d("ManagedVideoPlayer", "Player STATE_READY for: $mediaUrl")
                isBuffering.value = false
                // isReady holds the caller's error flag (PlayerInitializer's hasError): a ready
                // player has no error.
                isReady.value = false

                // Start playback if visible, or always when resumeOnReady is false
                if (isVisible.value && resumeOnReady && player.isPlaying.not()) {
                    // For example, when the view is visible, resumeOnReady is true and the player
                    // is paused, playback starts; when it is not visible and resumeOnReady is
                    // true, the player stays paused until the caller acts.
                    player.playWhenReady = true
                } else if (!resumeOnReady && !player.isPlaying) {
                    player.playWhenReady = true
                }
            }
            Player.STATE_ENDED -> {
                Log.d("ManagedVideoPlayer", "Player STATE_ENDED: $mediaUrl")
                player.seekTo(0)  // Loop video
                // When the view is not visible and resumeOnReady is true, the seek still happens
                // but playWhenReady keeps whatever value it already had.
                if (isVisible.value || !resumeOnReady) {
                    player.playWhenReady = true
                }
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        Log.e("ManagedVideoPlayer", "Player error for $mediaUrl: ${error.message}", error)
        // Clears buffering so a failed load does not stay marked as loading after an earlier
        // BUFFERING state.
        isBuffering.value = false
        // Raises the caller's error flag.
        isReady.value = true
    }
}
