/*
 * Decodes a remote card record with snake_case keys and converts it into the domain Card through
 * toCard.
 */
package com.zalrivel.zalrivel.data.remote

import com.zalrivel.zalrivel.domain.model.Card
import kotlinx.serialization.Serializable

/**
 * Only id, name and created_at lack defaults, so decoding fails without them; any other absent key
 * becomes null, and toCard turns a null verified into false.
 */
@Serializable
data class CardResponse(
    val id: String,
    val name: String,
    val type: String? = null,
    val media_urls: List<String>? = null,
    val verified: Boolean? = null,
    val series_id: String? = null,
    val album_id: String? = null,
    val created_at: String,
    val uploader_id: String? = null,
    val status: String? = null,
) {
    // A missing type falls back to the standard card type; status is not carried over.
    fun toCard() = Card(
        id = id,
        name = name,
        mediaUrls = media_urls,
        verified = verified ?: false,
        albumId = album_id,
        seriesId = series_id,
        type = type ?: "標準卡",
        createdAt = created_at,
        uploaderId = uploader_id,
    )
}
