/*
 * Decodes one row of a chat message query, which flattens the message, its author's profile and an
 * optional replied-to message with that message's author into one object with prefixed keys.
 * kotlinx.serialization fills the fields first. toMessageWithProfile then regroups them into a
 * Message inside a MessageWithProfile, building a UserProfile and a RepliedMessage only when their
 * key fields are present. The mapping reads only decoded values and keeps no state.
 */
package com.zalrivel.zalrivel.data.model.chat

import java.time.Instant
import java.util.UUID

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys absent from the JSON take the declared defaults. messageId, chatId, userId, messageType and
 * createdAt have no default, so a row missing any of them fails to decode.
 */
@Serializable
data class FetchInitialMessagesResponse(
    @SerialName("message_id")
    @Serializable(with = UUIDSerializer::class)
    val messageId: UUID,
    @SerialName("chat_id")
    @Serializable(with = UUIDSerializer::class)
    val chatId: UUID,
    @SerialName("user_id")
    @Serializable(with = UUIDSerializer::class)
    val userId: UUID,
    val content: MessageContent? = null,
    @SerialName("message_type")
    val messageType: String,
    @SerialName("created_at")
    @Serializable(with = InstantSerializer::class)
    val createdAt: Instant,
    @SerialName("is_edited")
    val isEdited: Boolean? = false,
    @SerialName("edited_at")
    @Serializable(with = InstantSerializer::class)
    val editedAt: Instant? = null,
    @SerialName("is_reported")
    val isReported: Boolean? = false,
    @SerialName("reply_to_message_id")
    @Serializable(with = UUIDSerializer::class)
    val replyToMessageId: UUID? = null,
    @SerialName("profile_id")
    @Serializable(with = UUIDSerializer::class)
    val profileId: UUID? = null,
    @SerialName("profile_username")
    val profileUsername: String? = null,
    @SerialName("profile_avatar_url")
    val profileAvatarUrl: String? = null,
    @SerialName("reply_message_id")
    @Serializable(with = UUIDSerializer::class)
    val replyMessageId: UUID? = null,
    @SerialName("reply_message_content")
    val replyMessageContent: MessageContent?= null,
    @SerialName("reply_message_type")
    val replyMessageType: String? = null,
    @SerialName("reply_message_user_id")
    @Serializable(with = UUIDSerializer::class)
    val replyMessageUserId: UUID? = null,
    @SerialName("reply_message_created_at")
    @Serializable(with = InstantSerializer::class)
    val replyMessageCreatedAt: Instant? = null,
    @SerialName("reply_message_is_edited")
    val replyMessageIsEdited: Boolean? = null,
    @SerialName("reply_message_is_reported")
    val replyMessageIsReported: Boolean? = null,
    @SerialName("reply_profile_id")
    @Serializable(with = UUIDSerializer::class)
    val replyProfileId: UUID? = null,
    @SerialName("reply_profile_username")
    val replyProfileUsername: String? = null,
    @SerialName("reply_profile_avatar_url")
    val replyProfileAvatarUrl: String? = null
) {

    fun toMessageWithProfile(): MessageWithProfile {
        // The author profile exists only when profile_id is set. A missing username becomes
        // "Unknown", while the avatar stays nullable.
        val userProfile = profileId?.let {
            UserProfile(
                id = it,
                displayName = profileUsername ?: "Unknown",
                avatarUrl = profileAvatarUrl
            )
        }
        // All four of reply id, reply user id, reply created time and reply type must be non-null
        // for a reply preview. If any is missing, repliedMessage is null even when
        // reply_to_message_id is set. Missing reply content becomes empty text instead.
        val repliedMessage = if (replyMessageId != null &&
            replyMessageUserId != null &&
            replyMessageCreatedAt != null &&
            replyMessageType != null
        ) RepliedMessage(
                id = replyMessageId,
                createdAt = replyMessageCreatedAt,
                userId = replyMessageUserId,
                content = replyMessageContent ?: MessageContent.text(""),
                // Unknown message types fall back to TEXT
                messageType = try {
                    // The name is uppercased before lookup, so "text" and "Text" both resolve to
                    // TEXT. valueOf throws IllegalArgumentException for names that match no
                    // constant, and the catch turns that into TEXT.
                    Message.MessageType.valueOf(replyMessageType.uppercase())
                } catch (e: Exception) {
                    Message.MessageType.TEXT
                },
                userDisplayName = replyProfileUsername,
                userAvatarUrl = replyProfileAvatarUrl
            )
        else null

        // A null isEdited becomes false here, but isReported is passed through unchanged and can
        // stay null.
        return  MessageWithProfile(
            message = Message(
                id = messageId,
                createdAt = createdAt,
                chatId = chatId,
                userId = userId,
                content = content,
                type = try {
                    // Same conversion as the reply type: the name is uppercased, looked up, and
                    // TEXT is used when no constant matches.
                    Message.MessageType.valueOf(messageType.uppercase())
                } catch (e: Exception) {
                    Message.MessageType.TEXT
                },
                replyToMessageId = replyToMessageId,
                replyToMessage = repliedMessage,
                isEdited = isEdited ?: false,
                editedAt = editedAt,
                isReported = isReported
            ),
            profile = userProfile
        )

    }
}
