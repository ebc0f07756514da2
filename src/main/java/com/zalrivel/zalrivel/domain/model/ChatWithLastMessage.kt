package com.zalrivel.zalrivel.domain.model

/**
 * One row of the chat list: the chat, a preview of its last message, the signed-in user's own
 * membership (its unread flag) and the other members.
 */
data class ChatWithLastMessage(
    val id: String,
    val created_at: String,
    val type: String,
    val name: String? = null,
    val created_by_user_id: String? = null,
    val is_active: Boolean,
    val updated_at: String,
    val last_message: LastMessageSimple? = null,
    val current_member: ChatMemberWithProfile? = null,
    val other_members: List<ChatMemberWithProfile> = emptyList()
)
