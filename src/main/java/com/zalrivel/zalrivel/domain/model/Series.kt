/*
 * Models one series decoded from snake_case JSON keys, and derives its verification state from
 * status or the verified flag.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id, name, createdAt and updatedAt are required when decoding; other missing keys default to
 * null, or to false for verified.
 */
@Serializable
data class Series(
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
    val status: VerificationStatus? = null,
    @SerialName("card_count") val cardCount: Long? = null
) {
    /** Effective verification status — uses the `status` field, falls back to the `verified` boolean */
    val effectiveStatus: VerificationStatus
        get() = status ?: if (verified == true) VerificationStatus.VERIFIED else VerificationStatus.PENDING

    /**
     * For example, status PENDING with verified true gives false, because a non-null status
     * overrides the flag.
     */
    val isEffectivelyVerified: Boolean
        get() = effectiveStatus == VerificationStatus.VERIFIED
}
