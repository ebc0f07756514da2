/*
 * Pairs one card id with one artist id, serialized under the snake_case keys card_id and
 * artist_id.
 */
package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CardArtistInsertData(
    @SerialName("card_id") val cardId: String,
    @SerialName("artist_id") val artistId: String
)
