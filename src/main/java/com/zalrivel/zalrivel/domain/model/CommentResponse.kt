package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A feed_comment row as read with its author embedded (author:user_id(...)).
 */
@Serializable
data class CommentResponse(
    val id: String,
    @SerialName("created_at") val createdAt: String,
    @SerialName("updated_at") val updatedAt: String? = null,
    val content: String,
    @SerialName("user_id") val userId: String,
    @SerialName("feed_id") val feedId: String,
    @SerialName("reply_to_comment_id") val replyToCommentId: String? = null,
    @SerialName("media_url") val mediaUrl: String? = null,
    val author: UserProfile? = null
)
