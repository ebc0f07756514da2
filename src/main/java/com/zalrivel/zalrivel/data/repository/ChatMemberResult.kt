/*
 * Holds one chat member record decoded with kotlinx.serialization, with the member's user profile
 * nested as a UserProfileResult when present.
 */
package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only updated_at and user accept JSON null values.
 */
@Serializable
data class ChatMemberResult(
    val id: String,
    @SerialName("chat_id")
    val chat_id: String,
    @SerialName("user_id")
    val user_id: String,
    val role: String,
    val status: String,
    val unread: Boolean,
    @SerialName("created_at")
    val created_at: String,
    @SerialName("updated_at")
    val updated_at: String?,
    val user: UserProfileResult?,
)
