/*
 * Models one chat message for kotlinx.serialization, mapping snake_case JSON keys to Kotlin
 * properties and using custom serializers for the UUID and Instant fields. Optional fields default
 * to null or false, so payloads that omit them still decode. The derived flags and the preview
 * text read only the type, the reply id and the content.
 */
package com.zalrivel.zalrivel.data.model.chat

import com.zalrivel.zalrivel.domain.model.RepliedMessage
import java.time.Instant
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 聊天訊息
 */
@Serializable
data class Message(
    @Serializable(with = UUIDSerializer::class)
    val id: UUID,
    @SerialName("created_at")
    @Serializable(with = InstantSerializer::class)
    val createdAt: Instant,
    @SerialName("chat_id")
    @Serializable(with = UUIDSerializer::class)
    val chatId: UUID,
    @SerialName("user_id")
    @Serializable(with = UUIDSerializer::class)
    val userId: UUID,
    val content: MessageContent? = null,
    val type: MessageType,
    @SerialName("reply_to_message_id")
    @Serializable(with = UUIDSerializer::class)
    val replyToMessageId: UUID? = null,
    @SerialName("reply_to_message")
    val replyToMessage: RepliedMessage? = null,
    @SerialName("is_edited")
    val isEdited: Boolean = false,
    @SerialName("edited_at")
    @Serializable(with = InstantSerializer::class)
    val editedAt: Instant? = null,
    @SerialName("is_reported")
    val isReported: Boolean? = false
) {
    @Serializable
    enum class MessageType {
        /**
         * The type field is matched against the lowercase wire names "text" and "image", not the
         * constant names.
         */
        @SerialName("text")
        TEXT,
        @SerialName("image")
        IMAGE
    }
    
    /**
     * 是否為圖片訊息
     */
    val isImageMessage: Boolean get() = type == MessageType.IMAGE
    
    /**
     * 是否為文字訊息
     */
    val isTextMessage: Boolean get() = type == MessageType.TEXT
    
    /**
     * 是否為回覆訊息
     */
    val hasReply: Boolean get() = replyToMessageId != null
    
    /**
     * 取得顯示文字（用於訊息列表預覽）
     */
    fun getDisplayText(): String {
        // The when covers every MessageType constant, so adding a new constant requires a branch
        // here.
        return when (type) {
            // If the content or its text is null, the preview is an empty string rather than null.
            MessageType.TEXT -> content?.text ?: ""
            // Image messages always show this fixed label, whatever their content holds.
            MessageType.IMAGE -> "📷 圖片"
        }
    }
}
