/*
 * Holds one activity as decoded from snake_case JSON keys, with the poster's profile and groups
 * optionally nested next to the raw userId.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent from the input: nullable ones become null, counts become
 * zero, and isVerified becomes true.
 */
@Serializable
data class Activity(
    val id: String,
    @SerialName("created_at") val createdAt: String,
    val title: String,
    val description: String? = null,
    @SerialName("media_url") val mediaUrl: String? = null,
    @SerialName("started_at") val startedAt: String,
    @SerialName("ended_at") val endedAt: String,
    val location: String? = null,
    @SerialName("user_id") val userId: String,
    val contact: String? = null,
    @SerialName("like_count") val likeCount: Long = 0,
    @SerialName("comment_count") val commentCount: Long = 0,
    @SerialName("is_verified") val isVerified: Boolean = true,
    val type: String = "",
    val author: UserProfile? = null,
    val groups: List<Group>? = null
)
