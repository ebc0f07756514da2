/*
 * Holds a card decoded through kotlinx.serialization, with nested artist join entries; property
 * names match the serialized keys as written.
 */
package com.zalrivel.zalrivel.data.remote

import kotlinx.serialization.Serializable

/**
 * Only id, name and created_at are required; any other key left out decodes to null.
 */
@Serializable
data class CardWithArtistsResponse(
    val id: String,
    val name: String,
    val type: String? = null,
    val media_urls: List<String>? = null,
    val verified: Boolean? = null,
    val series_id: String? = null,
    val album_id: String? = null,
    val created_at: String,
    val uploader_id: String? = null,
    val status: String? = null,
    val card_artist: List<CardArtistJoinResponse>? = null
)
