/*
 * Reuses up to three idle ExoPlayer instances instead of building a new one per use. Callers take
 * a player from acquirePlayer and must return it through releasePlayer, which resets it and then
 * either pools it or fully releases it. A Mutex guards the shared list across concurrent
 * coroutines.
 */
package app.ui.components

import android.content.Context
import android.util.Log
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 影片播放器重用池，以減少 AndroidCodec 創建。
 */
internal object SessionRefresher {
    /**
     * Used as a stack: the most recently returned player is handed out first.
     */
    private val pool = mutableListOf<ExoPlayer>()
    private val poolMutex = Mutex()
    /**
     * Limits idle players only; players handed out are not counted.
     */
    private const val MAX_POOL_SIZE = 3 // 限制池中最多保留 3 個播放器以控制記憶體

    /**
     * 建立並配置新的影片播放器實例
     */
    private fun createPlayer(context: Context): ExoPlayer {
        val renderersFactory = DefaultRenderersFactory(context)
            .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
            .setEnableDecoderFallback(true)
        // Small buffers keep each player's memory low, and the time thresholds take priority over
        // the byte-size limit.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                500,  // 至少緩衝 0.5 秒
                2000, // 最多緩衝 2 秒
                250,  // 開始播放至少緩衝 0.25 秒
                500   // Rebuffer 後至少緩衝 0.5 秒
            )
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()
        val player = ExoPlayer.Builder(context)
            .setRenderersFactory(renderersFactory)
            .setLoadControl(loadControl)
            .build()
        // releasePlayer does not reset this, so reused players keep looping.
        player.setRepeatMode(Player.REPEAT_MODE_ONE) // 設置循環播放模式
        return player
    }

    /**
     * 從池中取得重用的影片播放器，如果池為空則建立新的
     */
    suspend fun acquirePlayer(context: Context): ExoPlayer {
        // Creation also happens under the lock, so a concurrent caller waits until it finishes.
        poolMutex.withLock {
            return if (pool.isNotEmpty()) {
                val player = pool.removeAt(pool.size - 1)
                Log.d("VideoPlayerPool", "Reusing player from pool. Pool size: ${pool.size}")
                player
            } else {
                Log.d("VideoPlayerPool", "Creating new player. Pool is empty")
                createPlayer(context)
            }
        }
    }

    /**
     * 將播放器釋放至池中，而非直接釋放
     */
    suspend fun releasePlayer(player: ExoPlayer) {
        poolMutex.withLock {
            try {
                // 重置播放器狀態以準備重用
                player.stop()              // 1) 停止解碼與同步
                player.clearMediaItems(   )   // 2) 移除舊的 MediaSource，釋放解碼器/緩衝
                player.setVideoSurface(null)// 3) 釋放 Surface 資源
                // Restores full volume so a player muted by its last user is not reused silent.
                player.volume = 1f   // 每當回收到 pool 時

                // 將播放器加入池中（如果池未滿）

                if (pool.size < MAX_POOL_SIZE) {
                    pool.add(player)
                    Log.d("VideoPlayerPool", "Returned player to pool. Pool size: ${pool.size}")
                } else {
                    // 池已滿，真正釋放播放器
                    player.release()
                    Log.d("VideoPlayerPool", "Pool is full. Released player instead of pooling")
                }
            } catch (e: Exception) {
                Log.e("VideoPlayerPool", "Error returning player to pool", e)
                // 如果發生錯誤，嘗試直接釋放播放器
                try {
                    // Errors here are only logged, so a failed release does not propagate to the
                    // caller.
                    player.release()
                } catch (releaseException: Exception) {
                    Log.e("VideoPlayerPool", "Error releasing player", releaseException)
                }
            }
        }
    }
}
