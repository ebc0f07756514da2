/*
 * Loads one collection post and its author's profile fields, then decides whether the caller may
 * see it. If the author's profile is marked not public and the caller is someone else, the
 * get_friendship_status RPC decides access. Any answer other than "friends" gives a result with a
 * null post and isVisible false. Visible posts are mapped into CollectionPost with a nested
 * Profile. Failures are logged and rethrown, including NotFoundException for a missing row.
 */
package app.collection

import android.util.Log
import com.zalrivel.zalrivel.services.CollectionPostResponse
import exceptions.NotFoundException
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc
import io.github.jan.supabase.postgrest.query.Columns
import kotlinx.coroutines.Dispatchers
import java.util.UUID

/**
 * Fetch collection post by ID
 */
suspend fun fetchCollectionPost(
    postId: UUID,
    supabaseRepository: SupabaseRepository
): CollectionPostResult {
    try {
        Log.d("DeepLinkCollectionService", "Fetching collection post with ID: $postId")

        // Fetch the post together with its author's profile
        val postResponse = supabaseRepository.client
            .from("collection_post")
            .select(Columns.raw("*,\nauthor:user_id(\n    username,\n    avatar_url,\n    is_public,\n    fandom,\n    fandoms\n)")) {
                filter {
                    eq("id", postId.toString())
                }
            }
            .decodeSingleOrNull<CollectionPostResponse>()

        if (postResponse == null) {
            Log.e("DeepLinkCollectionService", "Collection post not found: $postId")
            throw NotFoundException("Collection post not found")
        }

        // Parsed before the visibility check so that a hidden result can still report the author;
        // a malformed ID throws IllegalArgumentException, which the outer catch logs and rethrows.
        val postUserId = UUID.fromString(postResponse.user_id)

        // Check if user's profile is public or if user is friends
        val userProfile = postResponse.author
        // Only an explicit false hides the post; a null author or a null is_public is treated as
        // public.
        if (userProfile?.is_public == false) {
            // Check if current user is authenticated and is friends with the post author
            val currentUser = supabaseRepository.client.auth.currentUserOrNull()
            val currentUserId = currentUser?.id?.let { UUID.fromString(it) }

            // The author always sees their own post, while a signed-out caller (null ID) never
            // equals the author and moves on to the friendship check.
            if (currentUserId != postUserId) {
                // Use the get_friendship_status RPC function to check friendship
                val isFriend = currentUserId != null && kotlinx.coroutines.withContext(Dispatchers.IO) {
                    try {
                        val response = supabaseRepository.client
                            .postgrest
                            .rpc("get_friendship_status", mapOf(
                                "p_user_id" to currentUserId.toString(),
                                "p_other_user_id" to postUserId.toString()
                            ))
                            .decodeSingle<String>()

                        response == "friends"
                    } catch (e: Exception) {
                        Log.e("DeepLinkCollectionService", "Error checking friendship status", e)
                        false
                    }
                }

                if (!isFriend) {
                    return CollectionPostResult(
                        post = null,
                        isVisible = false,
                        userId = postUserId
                    )
                }
            }
        }

        // Convert to our data class
        val post =
            CollectionPost(
                id = UUID.fromString(postResponse.id),
                profileId = postUserId,
                title = null,
                description = postResponse.content,
                mediaUrls = postResponse.media_urls ?: emptyList(),
                createdAt = postResponse.created_at,
                profile = postResponse.author?.let {
                    // Built only when author data came back, and it reuses the post's user ID as
                    // the profile ID.
                    Profile(
                        id = postUserId,
                        username = it.username,
                        avatarUrl = it.avatar_url
                    )
                }
            )

        return CollectionPostResult(
            post = post,
            isVisible = true,
            userId = post.profileId
        )
    } catch (e: Exception) {
        Log.e("DeepLinkCollectionService", "Error fetching collection post", e)
        // Rethrows after logging, so callers get the original exception and never a hidden result.
        throw e
    }
}
