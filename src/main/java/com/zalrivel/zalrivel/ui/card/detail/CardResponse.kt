/*
 * Decodes one card record with kotlinx.serialization; id, name and created_at are required, and
 * every other field defaults to null when its key is missing.
 */
package com.zalrivel.zalrivel.ui.card.detail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * created_at is kept as an unparsed String, and media_urls can be either null or an empty list, so
 * readers must handle both cases.
 */
@Serializable
data class CardResponse(
    @SerialName("id")
    val id: String,

    @SerialName("name")
    val name: String,

    @SerialName("type")
    val type: String? = null,

    @SerialName("media_urls")
    val media_urls: List<String>? = null,

    @SerialName("verified")
    val verified: Boolean? = null,

    @SerialName("series_id")
    val series_id: String? = null,

    @SerialName("album_id")
    val album_id: String? = null,

    @SerialName("created_at")
    val created_at: String,

    @SerialName("uploader_id")
    val uploader_id: String? = null,

    @SerialName("status")
    val status: String? = null,
)
