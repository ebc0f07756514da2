package com.zalrivel.zalrivel.data.models

import com.zalrivel.zalrivel.domain.model.CardArtist
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One card row of the get_series_cards, get_group_cards and get_artist_cards RPCs: only cards the
 * caller may see (verified, or uploaded by the caller), each with its artists.
 */
@Serializable
data class SeriesCardResponse(
    val id: String,
    val name: String,
    val type: String? = null,
    @SerialName("media_urls") val mediaUrls: List<String>? = null,
    val verified: Boolean? = null,
    @SerialName("series_id") val seriesId: String? = null,
    @SerialName("uploader_id") val uploaderId: String? = null,
    val status: String? = null,
    val artists: List<CardArtist>? = null
)
