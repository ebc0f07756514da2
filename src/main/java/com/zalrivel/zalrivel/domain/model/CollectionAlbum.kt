/*
 * Holds one user's album as kotlinx.serialization maps it to and from JSON with snake_case keys.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys missing from input take the defaults: null for the image and timestamps, zero cards, and
 * not public.
 */
@Serializable
data class CollectionAlbum(
    val id: String,
    @SerialName("user_id") val userId: String,
    val title: String,
    @SerialName("cover_image_url") val coverImageUrl: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
    @SerialName("card_count") val cardCount: Int = 0,
    @SerialName("is_public") val isPublic: Boolean = false
)
