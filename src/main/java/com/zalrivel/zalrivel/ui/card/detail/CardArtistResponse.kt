package com.zalrivel.zalrivel.ui.card.detail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Link between a card and an artist.
 */
@Serializable
data class CardArtistResponse(
    @SerialName("card_id")
    val card_id: String,

    @SerialName("artist_id")
    val artist_id: String,
)
