/*
 * Loads one page of a chat's messages from the message table, each joined with its sender's
 * profile and with the message it replies to, and returns them oldest first; any thrown exception
 * is logged and returned as a failed Result.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.domain.model.MessageWithProfile
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns

/**
 * Work of ChatRepository.getChatMessages: loads up to [limit] messages of a chat,
 * only those created before [before] when it is given.
 */
internal suspend fun ChatRepository.getChatMessagesBlock(chatId: String, limit: Int, before: String?): Result<List<MessageWithProfile>> = try {
        Log.d("ChatRepository", "Loading messages for chat: $chatId")

        val messages = supabase.from("message")
            .select(Columns.raw("""
                id, created_at, chat_id, user_id, content, type, 
                reply_to_message_id, is_edited, edited_at, is_reported,
                profile:user_id(id, username, avatar_url, bio),
                reply_to_message:reply_to_message_id(
                    id, created_at, user_id, content, type,
                    profile:user_id(username, avatar_url)
                )
            """.trimIndent())) {
                filter {
                    eq("chat_id", chatId)
                    // When before is set, only rows created strictly earlier match, which excludes
                    // the message carrying that timestamp; null adds no upper bound.
                    before?.let { lt("created_at", it) }
                }
                // Descending order plus the limit keeps the newest rows, so limit 30 over 100
                // matches gives the 30 latest, which reversed() then puts back into ascending time
                // order.
                order("created_at", io.github.jan.supabase.postgrest.query.Order.DESCENDING)
                limit(limit.toLong())
            }.decodeList<MessageWithProfile>().reversed()

        Log.d("ChatRepository", "Successfully loaded ${messages.size} messages for chat: $chatId")
        Result.success(messages)
    } catch (e: Exception) {
        Log.e("ChatRepository", "Failed to load messages for chat: $chatId", e)
        Result.failure(e)
    }
