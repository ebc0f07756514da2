/*
 * Inserts one message row for the signed-in user and returns the stored message, which is read
 * back from the insert response with the sender's profile joined. It fails early if no user is
 * signed in. Errors from encoding, from the insert or from an empty response are logged and
 * returned as a failed Result.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.domain.model.MessageContent
import com.zalrivel.zalrivel.domain.model.MessageType
import com.zalrivel.zalrivel.domain.model.MessageWithProfile
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Work of ChatRepository.sendMessage: inserts the message and reads back the inserted row from the same request.
 */
internal suspend fun ChatRepository.sendMessageBlock(chatId: String, content: com.zalrivel.zalrivel.domain.model.MessageContent, type: com.zalrivel.zalrivel.domain.model.MessageType, replyToMessageId: String?): Result<com.zalrivel.zalrivel.domain.model.Message> = try {
        Log.d("ChatRepository", "Sending message to chat: $chatId")

        // Without a signed-in user, nothing is built or sent and a failure is returned at once.
        val currentUser = supabase.auth.currentUserOrNull()?.id
            ?: return Result.failure(Exception("User not authenticated"))

        // Build the row as a JsonObject so content is embedded as a JSON element
        val messageData = buildJsonObject {
            put("chat_id", chatId)
            put("user_id", currentUser)
            // Content is serialized with its serializer into a JSON element, so the column
            // receives structured JSON rather than a quoted string.
            put("content", Json.encodeToJsonElement(MessageContent.serializer(), content))
            put("type", type.value)
            // With no reply, the key is left out entirely instead of being sent as an explicit
            // null.
            if (replyToMessageId != null) {
                put("reply_to_message_id", replyToMessageId)
            }
        }

        // The insert returns the inserted row itself, with its profile joined.
        val insertedMessage = supabase.from("message")
            .insert(listOf(messageData)) {
                // Selecting on the insert makes the server return the new row, with its generated
                // id and created_at, so no second query is needed; an empty response makes
                // firstOrNull null and raises the exception below.
                select(Columns.raw("""
                    id, created_at, chat_id, user_id, content, type,
                    reply_to_message_id, is_edited, edited_at, is_reported,
                    profile:user_id(id, username, avatar_url, bio)
                """.trimIndent()))
            }.decodeList<MessageWithProfile>().firstOrNull()
            ?: throw Exception("Failed to fetch created message")

        Log.d("ChatRepository", "Successfully sent message: ${insertedMessage.id}")
        // The caller receives only the wrapped message, not the joined profile.
        Result.success(insertedMessage.message)
    } catch (e: Exception) {
        Log.e("ChatRepository", "Failed to send message to chat: $chatId", e)
        Result.failure(e)
    }
