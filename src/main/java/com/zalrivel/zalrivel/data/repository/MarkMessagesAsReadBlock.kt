/*
 * Sets unread to false on the chat_member row for the given chat and the signed-in user, and
 * returns a failed Result if no user is signed in or if the update throws.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.from
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Work of ChatRepository.markMessagesAsRead: clears the unread flag of the current user's chat membership.
 */
internal suspend fun ChatRepository.markMessagesAsReadBlock(chatId: String): Result<Unit> = try {
        Log.d("ChatRepository", "Marking messages as read for chat: $chatId")

        // The elvis return leaves the whole function with a failure before any update is sent.
        val currentUser = supabase.auth.currentUserOrNull()?.id
            ?: return Result.failure(Exception("User not authenticated"))

        supabase.from("chat_member").update(buildJsonObject {
            put("unread", false)
        }) {
            // Both filters are needed so that only the caller's own membership row changes;
            // without the user filter, every member of the chat would be marked read.
            filter {
                eq("chat_id", chatId)
                eq("user_id", currentUser)
            }
        }

        Log.d("ChatRepository", "Successfully marked messages as read for chat: $chatId")
        Result.success(Unit)
    } catch (e: Exception) {
        Log.e("ChatRepository", "Failed to mark messages as read for chat: $chatId", e)
        Result.failure(e)
    }
