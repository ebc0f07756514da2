/*
 * Represents a chat message decoded from one of two layouts: wrapped in a nested message object,
 * or spread across top-level fields. It also carries the sender's profile and the replied-to
 * message. getActualMessage resolves either layout into one Message.
 */
package com.zalrivel.zalrivel.data.model.chat

import com.zalrivel.zalrivel.data.model.chat.Message.MessageType
import com.zalrivel.zalrivel.domain.model.UserProfile
import java.time.Instant
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * 擴展的 Message 模型，包含完整的發送者資料
 */
@Serializable
data class MessageWithProfile(
    // 基本訊息欄位 - 支援兩種格式
    val message: Message? = null,  // 如果回傳包裝在 message 物件中

    // 展平的訊息欄位
    @SerialName("id")
    @Serializable(with = UUIDSerializerNullable::class)
    val id: UUID? = null,

    @SerialName("chat_id")
    @Serializable(with = UUIDSerializer::class)
    val chatId: UUID? = null,

    @SerialName("user_id")
    @Serializable(with = UUIDSerializer::class)
    val userId: UUID? = null,

    val content: JsonObject? = null,

    val type: MessageType? = null,

    @SerialName("created_at")
    val createdAt: String? = null, // 先用 String，後續解析

    @SerialName("is_edited")
    val isEdited: Boolean = false,

    @SerialName("edited_at")
    val editedAt: String? = null,

    @SerialName("reply_to_message_id")
    @Serializable(with = UUIDSerializerNullable::class)
    val replyToMessageId: UUID? = null,

    @SerialName("is_reported")
    val isReported: Boolean? = null,

    // 發送者資料
    val profile: UserProfile? = null,

    // 被回覆的訊息
    @SerialName("reply_to_message")
    val replyToMessage: Message? = null
) {

    // 輔助函式：取得實際的訊息物件
    fun getActualMessage(): Message {
        // A nested message is returned as is, and the flat fields are then ignored. Otherwise a
        // Message is built with defaults: random chat and user ids, TEXT type, and the current
        // time when created_at is missing. Timestamps must be ISO-8601 instant strings, or
        // Instant.parse throws. Only the "text" and "image_url" keys of content are read.
        return message ?: Message(
            id = getMessageId(),
            chatId = chatId ?: UUID.randomUUID(),
            userId = userId ?: UUID.randomUUID(),
            content = content?.let { obj ->
                MessageContent(
                    text = obj["text"]?.jsonPrimitive?.content,
                    imageUrl = obj["image_url"]?.jsonPrimitive?.content
                )
            },
            type = type ?: MessageType.TEXT,
            createdAt = createdAt?.let { Instant.parse(it) } ?: Instant.now(),
            editedAt = editedAt?.let { Instant.parse(it) },
            replyToMessageId = replyToMessageId,
            isEdited = isEdited,
            isReported = isReported
        )
    }

    // 輔助函式：取得訊息 ID
    fun getMessageId(): UUID {
        // The flat id wins over the nested one. When both are null, every call returns a new
        // random UUID, so repeated calls disagree.
        return id ?: message?.id ?: UUID.randomUUID()
    }

    // 輔助函式：取得發送者名稱
    fun getSenderName(): String {
        // A fixed placeholder is used when the profile or its username is null.
        return profile?.username ?: "未知用戶"
    }

    // 輔助函式：取得發送者頭像
    fun getSenderAvatarUrl(): String? {
        return profile?.avatarUrl
    }
}
