/*
 * Serializable artist reference holding an id and a display name.
 */
package com.zalrivel.zalrivel.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class SpotifyArtist(
    val id: String,
    val name: String
)
