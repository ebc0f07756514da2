package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One stored notification of the signed-in user (a row of the notification table).
 */
@Serializable
data class NotificationItem(
    val id: String,
    val title: String,
    val body: String,
    @SerialName("thumbnail_url") val thumbnailUrl: String? = null,
    @SerialName("action_url") val actionUrl: String? = null,
    @SerialName("is_read") val isRead: Boolean = false,
    @SerialName("created_at") val createdAt: String
)
