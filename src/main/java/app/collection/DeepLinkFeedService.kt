/*
 * Looks up, through the shared Supabase client, whether two users are friends, and loads a single
 * discussion, journal or music row by id, mapping each response object into its domain model.
 * Every method catches any exception, logs it under one tag and returns false or null instead.
 * Callers therefore cannot tell a missing row from a failed request. The methods share only the
 * client field and need no call order.
 */
package app.collection

import android.util.Log
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.domain.model.Discussion
import com.zalrivel.zalrivel.domain.model.Journal
import com.zalrivel.zalrivel.domain.model.Music
import com.zalrivel.zalrivel.services.DiscussionResponse
import com.zalrivel.zalrivel.services.JournalResponse
import com.zalrivel.zalrivel.services.MusicResponse
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.rpc
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.UUID

/**
 * Service for checking friendship status and fetching content objects
 * used for deep links
 */
class DeepLinkFeedService {
    companion object {
        private const val TAG = "DeepLinkFeedService"
    }
    
    /**
     * Obtained once per service instance from the singleton accessor, so every query here goes
     * through the same client.
     */
    internal val supabase = SupabaseService.getInstance()
    
    /**
     * Check if two users are friends
     */
    internal suspend fun checkFriendshipStatus(userId: UUID, otherUserId: UUID): Boolean {
        return try {
            // The parameter names must match the server function's argument names, and the UUIDs
            // are sent as their string form.
            val params = buildJsonObject {
                put("p_user_id", userId.toString())
                put("p_other_user_id", otherUserId.toString())
            }
            val response = supabase.postgrest.rpc("get_friendship_status", params)
            // The function's result is decoded as a plain string, and only the exact value
            // "friends" yields true; any other status, or a decode failure caught below, yields
            // false.
            response.decodeAs<String>() == "friends"
        } catch (e: Exception) {
            Log.e(TAG, "Error checking friendship status", e)
            false
        }
    }
    
    /**
     * Fetch discussion content by id
     */
    internal suspend fun fetchDiscussion(id: UUID): Discussion? {
        return try {
            val response = supabase.postgrest
                .from("discussion")
                .select(Columns.ALL) {
                    filter {
                        // Matching on the id string means at most the rows with that id come back;
                        // when none match, the list is empty and firstOrNull makes the method
                        // return null.
                        eq("id", id.toString())
                    }
                }
            
            val discussionResponses = response.decodeList<DiscussionResponse>()
            // Only the first decoded row is used, and its snake_case fields are copied one by one
            // into the camelCase domain model.
            discussionResponses.firstOrNull()?.let { discussionResponse ->
                Discussion(
                    id = discussionResponse.id,
                    eventId = discussionResponse.event_id,
                    title = discussionResponse.title,
                    content = discussionResponse.content,
                    mediaUrls = discussionResponse.media_urls,
                    userId = discussionResponse.user_id,
                    createdAt = discussionResponse.created_at,
                    activityId = discussionResponse.activity_id
                )
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching discussion content", e)
            null
        }
    }
    
    /**
     * Fetch journal content by id
     */
    internal suspend fun fetchJournal(id: UUID): Journal? {
        return try {
            val response = supabase.postgrest
                .from("journal")
                .select(Columns.ALL) {
                    filter {
                        eq("id", id.toString())
                    }
                }
            
            val journalResponses = response.decodeList<JournalResponse>()
            // Same lookup pattern as the discussion fetch, and the journal topic and single media
            // URL are carried over unchanged.
            journalResponses.firstOrNull()?.let { journalResponse ->
                Journal(
                    id = journalResponse.id,
                    createdAt = journalResponse.created_at,
                    userId = journalResponse.user_id,
                    caption = journalResponse.caption,
                    mediaUrl = journalResponse.media_url,
                    topic = journalResponse.topic
                )
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching journal content", e)
            null
        }
    }
    
    /**
     * Fetch music content by id
     */
    internal suspend fun fetchMusic(id: UUID): Music? {
        return try {
            val response = supabase.postgrest
                .from("music")
                .select(Columns.ALL) {
                    filter {
                        eq("id", id.toString())
                    }
                }
            
            val musicResponses = response.decodeList<MusicResponse>()
            // Music is built from positional arguments, so their order must track the
            // constructor's parameter order exactly. A null spotify_uri becomes an empty string in
            // both positions it fills, and the remaining slots are filled with a fixed provider
            // string and nulls.
            musicResponses.firstOrNull()?.let { musicResponse ->
                Music(
                    musicResponse.id,
                    musicResponse.created_at,
                    musicResponse.caption,
                    musicResponse.user_id,
                    musicResponse.thumbnail_url,
                    musicResponse.artist_name,
                    musicResponse.track_name,
                    "spotify", // Default to Spotify
                    null,
                    musicResponse.spotify_uri ?: "",
                    null,
                    null,
                    musicResponse.spotify_uri ?: ""
                )
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching music content", e)
            null
        }
    }
}
