/*
 * Loads a user's feeds for display, choosing a server-side RPC by whether the requested user is
 * the signed-in one, and converts each returned row with toFeed. Without a signed-in session it
 * returns an empty list before any query runs. A failed RPC switches to fetchUserFeedsFallback,
 * and any remaining exception, including one thrown by that fallback or by the mapping, ends in an
 * empty list.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.domain.model.DatabaseFeedResponse
import com.zalrivel.zalrivel.domain.model.Feed
import com.zalrivel.zalrivel.domain.model.toFeed
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc

internal suspend fun FeedRepository.fetchUserFeedsBlock(userId: String): List<Feed> {

    return try {

        Log.d("FeedRepository", "Fetching feeds for user: $userId")



        // First, get the current authenticated user

        val currentUser = supabase.auth.currentUserOrNull()

        val currentUserId = currentUser?.id



        // The signed-in id is needed both to pick the RPC and as the viewer id, so nothing is
        // fetched without it.
        if (currentUserId == null) {

            Log.e("FeedRepository", "No current user for fetchUserFeeds")

            return emptyList()

        }



        // Try the matching RPC first, falling back on failure

        val feeds = if (userId == currentUserId) {

            // Fetching own feeds

            try {

                supabase.postgrest.rpc(

                    function = "fetch_own_user_feeds_v1",

                    parameters = mapOf(

                        "target_user_id" to userId

                    )

                ).decodeList<DatabaseFeedResponse>()

            } catch (e: Exception) {

                Log.d("FeedRepository", "RPC fetch_own_user_feeds_v1 failed, using fallback: ${e.message}")

                fetchUserFeedsFallback(userId)

            }

        } else {

            // Fetching another user's feeds - pass the viewer ID as well

            try {

                // Unlike the own-feed call, this RPC receives both ids, so viewer A opening B's
                // feeds sends target_user_id B and viewer_user_id A.
                supabase.postgrest.rpc(

                    function = "fetch_user_feeds_optimized_v3",

                    parameters = mapOf(

                        "target_user_id" to userId,

                        "viewer_user_id" to currentUserId

                    )

                ).decodeList<DatabaseFeedResponse>()

            } catch (e: Exception) {

                Log.d("FeedRepository", "RPC fetch_user_feeds_optimized_v3 failed, using fallback: ${e.message}")

                fetchUserFeedsFallback(userId)

            }

        }



        Log.d("FeedRepository", "Fetched ${feeds.size} feeds for user $userId")



        // Map database response to Feed model

        feeds.map { dbFeed -> dbFeed.toFeed() }

    } catch (e: Exception) {

        // Callers cannot tell a failure from a user with no feeds, since both yield an empty list.
        Log.e("FeedRepository", "Error fetching user feeds for $userId", e)

        emptyList()

    }

}
