package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.Serializable

/**
 * Represents a message being replied to, with full context.
 * Uses MessageContent for type-safe access to message content.
 */
@Serializable
data class RepliedMessage(
    val id: String,
    val created_at: String,
    val user_id: String,
    val content: MessageContent,
    val type: MessageType,
    val sender_name: String? = null,
    val sender_avatar_url: String? = null
) {
    /**
     * Returns a display-friendly text representation of the content.
     */
    val displayText: String
        get() = when (type) {
            // Text replies with null text show an empty string. With no else branch, adding a
            // MessageType entry stops this from compiling.
            MessageType.TEXT -> content.text ?: ""
            // Image replies always show this fixed label and ignore the content.
            MessageType.IMAGE -> "\ud83d\udcf7 \u5716\u7247"
        }
}
