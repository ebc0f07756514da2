package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The columns of a new feed_comment row.
 */
@Serializable
data class CreateCommentRequest(
    val content: String,
    @SerialName("feed_id") val feedId: String,
    @SerialName("user_id") val userId: String,
    @SerialName("reply_to_comment_id") val replyToCommentId: String? = null,
    @SerialName("media_url") val mediaUrl: String? = null
)
