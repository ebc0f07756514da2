package com.zalrivel.zalrivel.ui.card.detail

import kotlinx.serialization.Serializable

/**
 * Summary of what collectors paid for one card: average, lowest, highest and how many prices.
 */
@Serializable
data class PriceInfo(
    val referencePrice: Double?,
    val minPrice: Double?,
    val maxPrice: Double?,
    val sampleCount: Int
)
