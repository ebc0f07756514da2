package com.zalrivel.zalrivel.ui.settings

import java.time.Instant
import java.util.UUID
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Feedback submission
 */
@Serializable
data class FeedbackSubmission(
    @SerialName("id")
    val id: String = UUID.randomUUID().toString(),
    @SerialName("user_id")
    val user_id: String,
    val category: String,
    val subject: String,
    val content: String,
    val status: String = "pending",
    @SerialName("image_urls")
    val image_urls: List<String>? = null,
    @SerialName("created_at")
    val created_at: String = Instant.now().toString(),
    @SerialName("updated_at")
    val updated_at: String = Instant.now().toString()
)
