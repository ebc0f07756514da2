/*
 * Holds one ad record decoded by kotlinx.serialization, reading snake_case keys into id, createdAt
 * and optional text and media fields.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Ad(
    val id: String,
    @SerialName("created_at") val createdAt: String,
    val title: String? = null,
    val context: String? = null,
    @SerialName("media_url") val mediaUrl: String? = null
)
