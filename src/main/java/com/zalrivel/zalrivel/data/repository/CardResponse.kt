/*
 * Holds one card record that kotlinx.serialization decodes from serialized data.
 */
package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if id, name or created_at is absent, while every other field falls back to null
 * when missing.
 */
@Serializable
data class CardResponse(
    val id: String,
    val name: String,
    val type: String? = null,
    @SerialName("media_urls")
    val media_urls: List<String>? = null,
    val verified: Boolean? = null,
    @SerialName("series_id")
    val series_id: String? = null,
    @SerialName("album_id")
    val album_id: String? = null,
    @SerialName("created_at")
    val created_at: String,
    @SerialName("uploader_id")
    val uploader_id: String? = null,
    val status: String? = null
)
