/*
 * The process-wide like store of the feed cards and detail screens (also reached as InfoRows):
 * one FeedLikeState per feed id in likeStates. A tap flips the state at once and marks it
 * processing; toggleLikeOnServer then asks the server and rolls back to the saved pair on failure.
 * The companion body of getInstance sits in RepositoryProvider.
 */
package ui.feed

import com.zalrivel.zalrivel.data.repository.FeedRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

class FeedLikeStateManager {

    internal val feedRepository = FeedRepository.getInstance()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val _likeStates = MutableStateFlow<Map<String, FeedLikeState>>(emptyMap())
    val likeStates: StateFlow<Map<String, FeedLikeState>> = _likeStates.asStateFlow()

    // feed id -> (liked, count, time) before the toggle that is still on its way to the server
    internal val pendingLikes = ConcurrentHashMap<String, Triple<Boolean, Int, Long>>()
    internal val inFlight: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val pendingJobs = ConcurrentHashMap<String, Job>()

    internal fun getLike(feedId: String): Triple<Boolean, Int, Long>? = pendingLikes[feedId]

    internal fun updateLike(feedId: String, transform: (FeedLikeState) -> FeedLikeState) {
        _likeStates.update { states ->
            states + (feedId to transform(states[feedId] ?: FeedLikeState(feedId, 0, false)))
        }
    }

    /** Takes the server's values for a feed, unless a toggle of it is still in flight. */
    fun updateLikeState(feedId: String, likeCount: Int, isLiked: Boolean) {
        if (feedId in inFlight) return
        updateLike(feedId, LikeStateCreator(feedId, likeCount, isLiked))
    }

    fun removeLike(feedId: String) {
        _likeStates.update { it - feedId }
        pendingLikes.remove(feedId)
    }

    /** Flips the like of a feed at once and sends it to the server; a second tap meanwhile is ignored. */
    fun toggleLike(feedId: String, currentLiked: Boolean, currentCount: Int) {
        if (!inFlight.add(feedId)) return
        val state = likeStates.value[feedId]
        val liked = state?.isLiked ?: currentLiked
        val count = state?.likeCount ?: currentCount
        val newCount = if (liked) maxOf(0, count - 1) else count + 1
        updateLike(feedId) { LikeStateUpdater(!liked, newCount)(it).copy(isProcessing = true) }
        pendingJobs[feedId] = scope.launch {
            try {
                toggleLikeOnServer(feedId, liked, count)
            } finally {
                pendingJobs.remove(feedId)
                pendingLikes.remove(feedId)
            }
        }
    }

    companion object {
        private val provider = RepositoryProvider()

        @JvmField
        @Volatile
        var instance: FeedLikeStateManager? = null

        fun getInstance(): FeedLikeStateManager = provider.getInstance()
    }
}
