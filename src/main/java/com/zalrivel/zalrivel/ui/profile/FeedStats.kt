package com.zalrivel.zalrivel.ui.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serial name of the stats type local to OtherUserProfileViewModel.getUserActivityStatsFallback
@Serializable
@SerialName("com.zalrivel.zalrivel.ui.profile.OtherUserProfileViewModel.getUserActivityStatsFallback.<anonymous>.FeedStats")
data class FeedStats(
    @SerialName("like_count") val likeCount: Long,
    @SerialName("comment_count") val commentCount: Long,
    @SerialName("view_count") val viewCount: Long,
)
