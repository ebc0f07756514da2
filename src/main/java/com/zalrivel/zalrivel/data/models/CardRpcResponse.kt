/*
 * Holds one card record decoded with kotlinx.serialization from an RPC response, mapping the
 * snake_case JSON keys onto camelCase properties.
 */
package com.zalrivel.zalrivel.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required; a missing type decodes to an empty string and every other missing key to
 * null, so callers must handle null fields.
 */
@Serializable
data class CardRpcResponse(
    val id: String,
    val name: String? = null,
    val tags: List<String>? = null,
    @SerialName("media_urls") val mediaUrls: List<String>? = null,
    val verified: Boolean? = null,
    @SerialName("album_id") val albumId: String? = null,
    @SerialName("series_id") val seriesId: String? = null,
    val type: String = "",
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("uploader_id") val uploaderId: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
    @SerialName("artist_ids") val artistIds: List<String>? = null,
    @SerialName("artist_names") val artistNames: List<String>? = null,
    @SerialName("artist_avatar_urls") val artistAvatarUrls: List<String>? = null,
    val status: String? = null
)
