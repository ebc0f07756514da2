package com.zalrivel.zalrivel.services

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The five keys but topic are required; decoding fails when any is absent or null.
 */
@Serializable
data class JournalResponse(
    @SerialName("id")
    val id: String,
    @SerialName("caption")
    val caption: String,
    @SerialName("media_url")
    val media_url: String,
    @SerialName("user_id")
    val user_id: String,
    @SerialName("created_at")
    val created_at: String,
    @SerialName("topic")
    val topic: String? = null
)
