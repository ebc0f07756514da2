package com.zalrivel.zalrivel.ui.card.detail

import kotlinx.serialization.Serializable

// Data class for the response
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
