/*
 * Serializable record of chat_id, user_id, role, status and an unread flag; being top-level
 * private, only this file can use it.
 */
package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.Serializable

@Serializable
private data class ChatMemberInsert(
    val chat_id: String,
    val user_id: String,
    val role: String,
    val status: String,
    val unread: Boolean,
)
