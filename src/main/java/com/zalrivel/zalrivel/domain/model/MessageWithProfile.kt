/*
 * Holds a serializable chat message together with its sender's profile, and turns it into the
 * domain Message model on demand. Every getter recomputes its value on each read. displayText
 * builds a whole Message just to read its text.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.Serializable

/**
 * 包含用戶資料的消息模型
 */
@Serializable
data class MessageWithProfile(
    val id: String,
    val created_at: String,
    val chat_id: String,
    val user_id: String,
    val content: MessageContent? = null,
    val type: String,
    val reply_to_message_id: String? = null,
    val reply_to_message: RepliedMessageData? = null,
    val is_edited: Boolean = false,
    val edited_at: String? = null,
    val is_reported: Boolean? = false,
    val profile: UserProfile? = null
) {
    // 計算屬性：顯示文本
    val displayText: String
        get() = message.displayText
    
    // 計算屬性：是否有回覆
    val hasReply: Boolean
        get() = reply_to_message != null
    
    // 計算屬性：發送者名稱
    val senderName: String
        get() = profile?.username ?: "未知用戶"
    
    // 計算屬性：發送者頭像 URL
    val senderAvatarUrl: String?
        get() = profile?.avatarUrl
    
    // 轉換為基礎 Message 模型
    val message: Message
        get() {
            // The raw type string is matched against each MessageType's value by a linear scan.
            // Any string with no matching value, such as an unknown type, falls back to TEXT
            // rather than failing.
            val messageType = MessageType.values().find { it.value == type } ?: MessageType.TEXT
            // A new Message is built on every access. Its nested reply is converted with the same
            // toRepliedMessage call that repliedMessage uses.
            return Message(
                id = id,
                created_at = created_at,
                chat_id = chat_id,
                user_id = user_id,
                profile = profile,
                content = content,
                type = messageType,
                reply_to_message_id = reply_to_message_id,
                reply_to_message = reply_to_message?.toRepliedMessage(),
                is_edited = is_edited,
                edited_at = edited_at,
                is_reported = is_reported
            )
        }
    
    // 轉換回覆消息
    val repliedMessage: RepliedMessage?
        get() = reply_to_message?.toRepliedMessage()
}
