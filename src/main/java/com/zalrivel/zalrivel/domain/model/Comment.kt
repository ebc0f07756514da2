/*
 * Holds one feed comment as a serializable value, mapping the snake_case JSON keys to Kotlin
 * properties; any property with a default may be missing from the decoded payload.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Replies nest Comment inside itself, so a thread serializes as a tree; isExpanded defaults to
 * true and isDeleting to false.
 */
@Serializable
data class Comment(
    val id: String,
    @SerialName("created_at") val createdAt: String,
    @SerialName("updated_at") val updatedAt: String? = null,
    val content: String,
    @SerialName("user_id") val userId: String,
    @SerialName("feed_id") val feedId: String,
    @SerialName("reply_to_comment_id") val replyToId: String? = null,
    @SerialName("media_url") val mediaUrl: String? = null,
    val replyCount: Long = 0,
    val isPinned: Boolean = false,
    val author: UserProfile? = null,
    val replies: List<Comment> = emptyList(),
    val isReply: Boolean = false,
    val isExpanded: Boolean = true,
    val isDeleting: Boolean = false,
)
