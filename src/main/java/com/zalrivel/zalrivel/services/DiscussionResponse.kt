/*
 * Holds one discussion decoded from JSON by kotlinx.serialization, with each property read from
 * the snake_case key named in its @SerialName.
 */
package com.zalrivel.zalrivel.services

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if id, title, content, user_id or created_at is missing or null, while absent
 * optional keys become null.
 */
@Serializable
data class DiscussionResponse(
    @SerialName("id")
    val id: String,
    @SerialName("title")
    val title: String,
    @SerialName("content")
    val content: String,
    @SerialName("user_id")
    val user_id: String,
    @SerialName("created_at")
    val created_at: String,
    @SerialName("media_urls")
    val media_urls: List<String>? = null,
    @SerialName("event_id")
    val event_id: String? = null,
    @SerialName("activity_id")
    val activity_id: String? = null
)
