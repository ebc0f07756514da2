/*
 * Sends the user id to the RPC through the repository's Supabase client, decodes the raw response
 * text, and logs each step under the ProfileRepository tag.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.domain.model.UserCardStats
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc
import kotlinx.serialization.json.Json

/**
 * Fetches the [UserCardStats] of a user through the `get_user_card_stats` RPC.
 * Any failure is logged and [UserCardStats.loading] is returned instead.
 */
class UserCardStatsFetcher(
    private val userId: String,
    private val repository: ProfileRepository,
) {
    suspend fun fetch(): UserCardStats =
        try {
            Log.d("ProfileRepository", "Fetching card stats for user: $userId")
            // The map key becomes the named RPC argument, so it must match p_user_id exactly.
            val result = repository.supabase.postgrest.rpc(
                "get_user_card_stats",
                mapOf("p_user_id" to userId),
            )
            val raw = result.data
            Log.d("ProfileRepository", "Raw JSON response: $raw")
            // Default Json settings reject unknown keys, so any extra response field throws and
            // falls to the catch.
            val stats = Json.decodeFromString(UserCardStats.serializer(), raw)
            Log.d("ProfileRepository", "Card stats fetched successfully: $stats")
            stats
        } catch (e: Exception) {
            Log.e("ProfileRepository", "Error fetching card stats for user $userId", e)
            UserCardStats.loading
        }
}
