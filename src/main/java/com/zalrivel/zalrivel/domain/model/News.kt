/*
 * Holds a serializable news item; created_at and media_url are required, while url may be absent.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class News(
    val id: String,
    @SerialName("created_at") val createdAt: String,
    val url: String? = null,
    @SerialName("media_url") val mediaUrl: String,
)
