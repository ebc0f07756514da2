package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One series row of fetch_collection_data_v2; status is the raw text, mapped to VerificationStatus
 * by CollectionRepository.convertToModels.
 */
@Serializable
data class CollectionSeriesResponse(
    val id: String,
    val name: String,
    @SerialName("group_id") val groupId: String? = null,
    val verified: Boolean? = false,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    @SerialName("release_date") val releaseDate: String? = null,
    @SerialName("uploader_id") val uploaderId: String? = null,
    @SerialName("created_at") val createdAt: String,
    @SerialName("updated_at") val updatedAt: String,
    val tags: List<String>? = null,
    val status: String? = null,
    @SerialName("card_count") val cardCount: Long? = null
)
