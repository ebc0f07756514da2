/*
 * A journal entry record for kotlinx.serialization in which every key except topic must be present
 * when decoding JSON.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Journal(
    val id: String,
    @SerialName("created_at") val createdAt: String,
    @SerialName("user_id") val userId: String,
    val caption: String,
    @SerialName("media_url") val mediaUrl: String,
    val topic: String? = null
)
