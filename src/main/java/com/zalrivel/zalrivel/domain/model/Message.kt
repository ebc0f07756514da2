/*
 * Models one chat-room message as a serializable data class whose field names follow the
 * snake_case keys it is decoded from. Its computed properties derive display values from the
 * nested content, profile and reply data without storing anything, falling back to a default text
 * or null when those parts are missing.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.Serializable

/**
 * 聊天室訊息實體模型
 */
@Serializable
data class Message(
    val id: String,
    val created_at: String,
    val chat_id: String,
    val user_id: String,
    val profile: UserProfile? = null,
    val content: MessageContent? = null,
    val type: MessageType,
    val reply_to_message_id: String? = null,
    val reply_to_message: RepliedMessage? = null,
    val is_edited: Boolean = false,
    val edited_at: String? = null,
    val is_reported: Boolean? = false
) {
    /**
     * 取得主要顯示文字內容
     */
    val displayText: String
        get() = when (type) {
            // A null content or null text yields an empty string rather than null. Because this
            // `when` has no else branch, the compiler requires it to cover every MessageType
            // value.
            MessageType.TEXT -> content?.text ?: ""
            // Image messages always show this fixed label, even when content also carries text,
            // which only formattedText exposes.
            MessageType.IMAGE -> "📷 圖片"
        }

    /**
     * 非空白時回傳文字內容，否則為 null
     */
    val formattedText: String?
        get() = if (!content?.text.isNullOrBlank()) content?.text else null

    /**
     * 是否為純文字訊息
     */
    val isTextMessage: Boolean
        get() = type == MessageType.TEXT

    /**
     * 是否包含圖片附件
     */
    val hasImage: Boolean
        get() = !content?.image_url.isNullOrBlank()

    /**
     * 是否為圖片訊息
     */
    val isImageMessage: Boolean
        get() = type == MessageType.IMAGE

    /**
     * 是否為系統訊息
     */
    val isSystemMessage: Boolean
        get() = !content?.system_message.isNullOrBlank()

    /**
     * 取得圖片網址
     */
    val imageUrl: String?
        get() = content?.image_url

    /**
     * 是否為回覆訊息
     */
    val hasReply: Boolean
        get() = reply_to_message != null

    /**
     * 取得發送者姓名
     */
    val senderName: String
        get() = profile?.username ?: "未知用戶"

    /**
     * 取得發送者頭像網址
     */
    val senderAvatarUrl: String?
        get() = profile?.avatarUrl
}
