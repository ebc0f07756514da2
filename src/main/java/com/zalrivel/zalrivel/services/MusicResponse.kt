/*
 * Serializable music-post record; spotify_uri may be absent and defaults to null, but every other
 * field must be present when decoding.
 */
package com.zalrivel.zalrivel.services

import kotlinx.serialization.Serializable

@Serializable
data class MusicResponse(
    val id: String,
    val caption: String,
    val spotify_uri: String? = null,
    val thumbnail_url: String,
    val artist_name: String,
    val track_name: String,
    val user_id: String,
    val created_at: String
)
