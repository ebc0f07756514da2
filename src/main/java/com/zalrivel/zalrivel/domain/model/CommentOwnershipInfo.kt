package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The id and author of a feed_comment row, read before it is deleted.
 */
@Serializable
data class CommentOwnershipInfo(
    val id: String,
    @SerialName("user_id") val userId: String
)
