/*
 * Wishlist and collection counts from snake_case JSON keys; with no defaults, decoding requires
 * both.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CardStatistics(
    @SerialName("wishlist_count") val wishlistCount: Int,
    @SerialName("collection_count") val collectionCount: Int,
)
