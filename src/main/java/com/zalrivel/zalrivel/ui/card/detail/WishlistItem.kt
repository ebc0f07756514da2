/*
 * Serializable record pairing a user ID with a card ID, identified by its own ID.
 */
package com.zalrivel.zalrivel.ui.card.detail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial names pin the JSON keys, so renaming a property keeps its key.
 */
@Serializable
data class WishlistItem(
    @SerialName("id") val id: String,
    @SerialName("user_id") val user_id: String,
    @SerialName("card_id") val card_id: String
)
