/*
 * Holds one feed comment for kotlinx.serialization JSON, optionally with its author profile and
 * media link.
 */
package com.zalrivel.zalrivel.data.repository

import com.zalrivel.zalrivel.domain.model.UserProfile
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case keys; the three defaulted properties may be missing from the JSON
 * and decode as null.
 */
@Serializable
data class FeedComment(
    val id: String,
    @SerialName("created_at")
    val createdAt: String,
    val content: String,
    @SerialName("user_id")
    val userId: String,
    @SerialName("feed_id")
    val feedId: String,
    @SerialName("reply_to_comment_id")
    val replyToCommentId: String? = null,
    val author: UserProfile? = null,
    @SerialName("media_url")
    val mediaUrl: String? = null
)
