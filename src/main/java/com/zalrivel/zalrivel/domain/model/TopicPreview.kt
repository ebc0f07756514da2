package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Vista previa de un tema con su historial de uso.
 */
@Serializable
data class TopicPreview(
    val topic: String,
    @SerialName("usage_count") val usageCount: Long,
    @SerialName("last_used_at") val lastUsedAt: String,
    /** URLs de medios recientes asociados a este tema. */
    @SerialName("recent_media_urls") val recentMediaUrls: List<String> = emptyList()
) {
    /**
     * Derived from topic with no backing field, so it is never serialized; equal topics share one
     * id.
     */
    val id: String get() = topic
}
