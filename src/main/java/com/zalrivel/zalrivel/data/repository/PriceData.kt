package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Acquisition price of one collection entry.
 */
@Serializable
data class PriceData(
    @SerialName("acquisition_price")
    val acquisitionPrice: Double?
)
