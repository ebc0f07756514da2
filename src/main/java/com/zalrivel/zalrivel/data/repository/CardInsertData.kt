/*
 * Describes a new card for serialization, with its multi-word fields mapped to snake_case keys.
 */
package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only seriesId, verified and status have defaults (null, false and "pending"), so callers must
 * always supply the other four fields.
 */
@Serializable
internal data class CardInsertData(
    val name: String,
    val type: String,
    @SerialName("media_urls") val mediaUrls: List<String>,
    @SerialName("series_id") val seriesId: String? = null,
    val verified: Boolean = false,
    @SerialName("uploader_id") val uploaderId: String,
    val status: String = "pending"
)
