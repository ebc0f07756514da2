package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Estadística de uso de un tema.
 */
@Serializable
data class TopicStats(
    val topic: String,
    @SerialName("usage_count") val usageCount: Long = 1,
    @SerialName("last_used_at") val lastUsedAt: String,
    @SerialName("created_at") val createdAt: String = ""
)
