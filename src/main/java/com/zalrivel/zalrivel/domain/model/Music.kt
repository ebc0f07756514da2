/*
 * Describes one shared music track as a serializable record pairing the track's metadata with the
 * sharing user and post details.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake_case JSON keys map to camelCase properties; keys missing from the input take the defaults,
 * such as providerType "spotify" or null for the optional links, while providerUri and the other
 * fields without a default are required.
 */
@Serializable
data class Music(
    val id: String,
    @SerialName("created_at")
    val createdAt: String,
    val caption: String,
    @SerialName("user_id")
    val userId: String,
    @SerialName("thumbnail_url")
    val thumbnailUrl: String,
    @SerialName("artist_name")
    val artistName: String,
    @SerialName("track_name")
    val trackName: String,
    @SerialName("provider_type")
    val providerType: String = "spotify",
    @SerialName("provider_track_id")
    val providerTrackId: String? = null,
    @SerialName("provider_uri")
    val providerUri: String,
    @SerialName("preview_url")
    val previewUrl: String? = null,
    @SerialName("external_url")
    val externalUrl: String? = null,
    @SerialName("spotify_uri")
    val spotifyUri: String? = null,
)
