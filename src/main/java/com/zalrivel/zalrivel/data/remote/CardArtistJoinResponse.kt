/*
 * Serializable wrapper whose required artist key holds a nested ArtistResponse object.
 */
package com.zalrivel.zalrivel.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class CardArtistJoinResponse(
    val artist: ArtistResponse
)
