package com.zalrivel.zalrivel.data.remote

import kotlinx.serialization.Serializable

/**
 * The "tracks" page of a search response; only its items are read.
 */
@Serializable
data class TracksResponse(
    val items: List<SpotifyTrack>
)
