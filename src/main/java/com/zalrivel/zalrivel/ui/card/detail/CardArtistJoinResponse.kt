/*
 * Wraps one nested artist object under the key artist, decoded by ArtistResponse's rules.
 */
package com.zalrivel.zalrivel.ui.card.detail

import kotlinx.serialization.Serializable

@Serializable
data class CardArtistJoinResponse(
    val artist: ArtistResponse,
)
