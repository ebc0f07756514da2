package com.zalrivel.zalrivel.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An activity row as read for its detail (the event row's counterpart, with a contact).
 */
@Serializable
data class ActivityResponse(
    val id: String,
    val title: String,
    val description: String? = null,
    @SerialName("started_at") val startedAt: String,
    @SerialName("ended_at") val endedAt: String? = null,
    @SerialName("created_at") val createdAt: String,
    @SerialName("updated_at") val updatedAt: String? = null,
    @SerialName("media_url") val mediaUrl: String? = null,
    @SerialName("user_id") val userId: String,
    val location: String? = null,
    val contact: String? = null,
    val type: String? = null
)
