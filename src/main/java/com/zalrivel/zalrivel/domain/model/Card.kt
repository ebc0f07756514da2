/*
 * Holds one card decoded with kotlinx.serialization, mapping snake_case JSON keys onto camelCase
 * fields, most of them optional. Computed properties derive display values from those fields on
 * every access: artist ids and names, the first media URL, a short artist label, a resolved
 * verification status, and group and series labels from fixed id tables.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys missing from the input take the defaults below, so type falls back to "photocard" and
 * verified to false.
 */
@Serializable
data class Card(
    val id: String,
    val name: String,
    val tags: List<String>? = null,
    @SerialName("media_urls")
    val mediaUrls: List<String>? = null,
    val verified: Boolean? = false,
    @SerialName("album_id")
    val albumId: String? = null,
    @SerialName("series_id")
    val seriesId: String? = null,
    @SerialName("group_id")
    val groupId: String? = null,
    val type: String = "photocard",
    @SerialName("created_at")
    val createdAt: String? = null,
    val artists: List<CardArtist>? = null,
    @SerialName("uploader_id")
    val uploaderId: String? = null,
    val status: VerificationStatus? = null
) {
    /**
     * Both lists are null when artists is null, and keep the order of artists.
     */
    val artistIds: List<String>? get() = artists?.map { it.id }
    val artistNames: List<String>? get() = artists?.map { it.name }

    /** Resolved status: use API value, fallback to verified boolean */
    val effectiveStatus: VerificationStatus
        get() = status ?: if (verified == true) VerificationStatus.VERIFIED else VerificationStatus.PENDING

    /**
     * Null when mediaUrls is null or empty.
     */
    val imageUrl: String?
        get() = mediaUrls?.firstOrNull()

    /** Up to two artist names, with a "+N more" suffix when there are more. */
    val formattedArtistNames: String?
        get() {
            val list = artists
            if (list.isNullOrEmpty()) return null
            // Example: artists A, B, C, D give "A, B, +2 more".
            return when (list.size) {
                1 -> list.first().name
                2 -> list.joinToString(", ") { it.name }
                else -> list.take(2).joinToString(", ") { it.name } + ", +" + (list.size - 2) + " more"
            }
        }

    /**
     * The status field wins over verified, so a PENDING status stays unverified even when verified
     * is true.
     */
    val isEffectivelyVerified: Boolean
        get() = effectiveStatus == VerificationStatus.VERIFIED

    /**
     * Any other id, including null, gives "Unknown Group".
     */
    val groupName: String get() = when (groupId) {
        "ive-id" -> "IVE"
        "lesserafim-id" -> "LE SSERAFIM"
        "newjeans-id" -> "NewJeans"
        "aespa-id" -> "aespa"
        else -> "Unknown Group"
    }

    /**
     * A null or unlisted series id gives "Unknown Series".
     */
    val seriesName: String get() = when (seriesId) {
        "drama-series-id" -> "Drama"
        "getup-series-id" -> "Get Up"
        "eta-series-id" -> "ETA"
        "spicy-series-id" -> "Spicy"
        else -> "Unknown Series"
    }
}
