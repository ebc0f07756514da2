/*
 * Decodes a card record with kotlinx.serialization, using snake_case property names that match the
 * keys directly. Defaulted fields may be absent, while id, name and created_at are required.
 */
package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.Serializable

@Serializable
data class CardWithArtistsResponse(
    val id: String,
    val name: String,
    val tags: List<String>? = null,
    val media_urls: List<String>? = null,
    val verified: Boolean = false,
    val status: String? = null,
    val album_id: String? = null,
    val series_id: String? = null,
    val type: String? = null,
    val created_at: String,
    val uploader_id: String? = null,
    val card_artist: List<CardArtistResponse>? = null
) {
    /**
     * Each entry wraps exactly one required artist, so artists are read as card_artist?.map {
     * it.artist }.
     */
    @Serializable
    data class CardArtistResponse(
        val artist: ArtistResponse
    ) {
        @Serializable
        data class ArtistResponse(
            val id: String,
            val name: String,
            val avatar_url: String? = null,
            val group_id: String? = null
        )
    }
}
