package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.Serializable

// Chat Entity
@Serializable
data class Chat(
    val id: String,
    val created_at: String,
    val type: String, // "user" or "group"
    val name: String? = null,
    val created_by_user_id: String? = null,
    val is_active: Boolean,
    val last_message: Message? = null,
    val updated_at: String,
    val metadata: ChatMetadata? = null
) {
    // Resolves the chat type from its value, falling back to USER
    val chatType: ChatType
        get() = ChatType.values().find { it.value == type } ?: ChatType.USER

    // Whether this is a group chat
    val isGroupChat: Boolean
        get() = chatType == ChatType.GROUP

    // Whether this is a one-to-one chat
    val isUserChat: Boolean
        get() = chatType == ChatType.USER

    // Name to display: metadata name first, then the chat name, then a default
    val displayName: String
        get() = if (isGroupChat) {
            // Only null falls through this chain, so an empty metadata name is shown as is rather
            // than replaced by the chat name.
            metadata?.name ?: name ?: "未命名群組"
        } else {
            metadata?.name ?: name ?: "未命名對話"
        }

    // Avatar to display
    val displayAvatarUrl: String?
        get() = if (isGroupChat) {
            // Null whenever metadata or its avatar_url is null; nothing else is consulted.
            metadata?.avatar_url
        } else {
            metadata?.avatar_url
        }

    /**
     * Each value must match the raw type string exactly. Any unmatched type, including a casing
     * difference, resolves to USER through chatType, so isUserChat is true for it.
     */
    enum class ChatType(val value: String) {
        USER("user"),
        GROUP("group");

        val displayName: String
            get() = when (this) {
                USER -> "私人訊息"
                GROUP -> "群組聊天"
            }

        val icon: String
            get() = when (this) {
                USER -> "person"
                GROUP -> "group"
            }
    }
}
