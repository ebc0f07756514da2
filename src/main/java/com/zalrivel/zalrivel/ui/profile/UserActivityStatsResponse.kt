/*
 * Decodes a user's like, comment, view and post counts from snake_case JSON keys.
 */
package com.zalrivel.zalrivel.ui.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode as zero rather than failing.
 */
@Serializable
data class UserActivityStatsResponse(
    @SerialName("like_count") val likeCount: Int = 0,
    @SerialName("comment_count") val commentCount: Int = 0,
    @SerialName("view_count") val viewCount: Int = 0,
    @SerialName("post_count") val postCount: Int = 0,
)
