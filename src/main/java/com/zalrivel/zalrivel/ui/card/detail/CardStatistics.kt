/*
 * Serializable holder of a card's collection and wishlist counts.
 */
package com.zalrivel.zalrivel.ui.card.detail

import kotlinx.serialization.Serializable

/**
 * A count missing from decoded input becomes zero.
 */
@Serializable
data class CardStatistics(
    val collectionCount: Int = 0,
    val wishlistCount: Int = 0
)
