package data

import com.zalrivel.zalrivel.domain.model.Artist
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The artists the user follows, by id, shared by every artist screen. No server table holds
 * artist follows, so they last as long as the app's process.
 */
class FollowManager private constructor() {
    private val _followingArtists = MutableStateFlow<Set<String>>(emptySet())
    val followingArtists: StateFlow<Set<String>> = _followingArtists.asStateFlow()

    /** Follows the artist, or unfollows one already followed; a null artist changes nothing. */
    fun toggleFollow(artist: Artist?) {
        val id = artist?.id ?: return
        _followingArtists.update { if (id in it) it - id else it + id }
    }

    companion object {
        private val INSTANCE by lazy { FollowManager() }

        fun getInstance(): FollowManager = INSTANCE
    }
}
