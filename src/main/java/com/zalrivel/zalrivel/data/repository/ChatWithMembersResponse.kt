/*
 * Decodes a chat id with its member references; chat_member keeps its snake_case key because it
 * has no @SerialName.
 */
package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.Serializable

@Serializable
data class ChatWithMembersResponse(
    val id: String,
    val chat_member: List<ChatMemberReference>
)
