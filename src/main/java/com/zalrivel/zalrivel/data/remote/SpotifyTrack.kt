package com.zalrivel.zalrivel.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One item of a Spotify track search, with Spotify's snake_case keys mapped to the names the app
 * uses; previewUrl is null for tracks without a preview.
 */
@Serializable
data class SpotifyTrack(
    val id: String,
    val name: String,
    val artists: List<SpotifyArtist>,
    val album: SpotifyAlbum,
    @SerialName("duration_ms") val durationMs: Int,
    @SerialName("preview_url") val previewUrl: String? = null,
    @SerialName("external_urls") val externalUrls: ExternalUrls,
    val uri: String
)
