/*
 * Serializable topic row whose last_used_at value is kept as raw text.
 */
package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecentTopicResult(
    val topic: String,
    @SerialName("last_used_at") val lastUsedAt: String
)
