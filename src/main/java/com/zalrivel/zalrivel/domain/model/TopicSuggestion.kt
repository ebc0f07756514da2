package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sugerencia de tema con su número de usos.
 */
@Serializable
data class TopicSuggestion(
    val topic: String,
    @SerialName("usage_count") val usageCount: Long
) {
    // Identificador derivado del tema
    val id: String get() = topic
}
