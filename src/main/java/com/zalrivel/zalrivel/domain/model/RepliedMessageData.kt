/*
 * Holds a replied message as it arrives, with its type as a plain string and sender details nested
 * in a profile, and flattens it into a RepliedMessage.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.Serializable

/**
 * Raw data for replied messages (before parsing).
 */
@Serializable
data class RepliedMessageData(
    val id: String,
    val created_at: String,
    val user_id: String,
    val content: MessageContent,
    val type: String,
    val profile: RepliedMessageProfile? = null
) {
    /**
     * A type string matching no MessageType value falls back to TEXT, and a missing profile leaves
     * sender name and avatar null.
     */
    fun toRepliedMessage(): RepliedMessage {
        return RepliedMessage(
            id = id,
            created_at = created_at,
            user_id = user_id,
            content = content,
            type = MessageType.entries.find { it.value == type } ?: MessageType.TEXT,
            sender_name = profile?.username,
            sender_avatar_url = profile?.avatar_url
        )
    }
}
