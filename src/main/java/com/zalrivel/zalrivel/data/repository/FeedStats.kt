/*
 * Holds like, comment and view counts as Long values, mapped to snake_case JSON field names.
 */
package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeedStats(
    @SerialName("like_count") val likeCount: Long,
    @SerialName("comment_count") val commentCount: Long,
    @SerialName("view_count") val viewCount: Long,
)
