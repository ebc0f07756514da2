/*
 * Loads one collection_verification row by id, together with selected fields of its author's
 * profile, decides whether the current viewer may see it, and maps it into a
 * CollectionVerification inside a CollectionVerificationResult. When the author's profile is
 * marked private, a signed-out viewer or a non-friend gets a result with no verification and
 * false. The owner, a public profile, or a row with no author passes. A missing row raises
 * FetchException, and any exception is logged and rethrown unchanged.
 */
package app.collection

import com.zalrivel.zalrivel.services.CollectionVerificationResponse

import errors.FetchException

import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Helper for fetching collection verification
 */
class CollectionVerificationFetcher(
    private val service: SupabaseRepository,
    private val requestedId: UUID
) {
    suspend fun fetch(): CollectionVerificationResult {
        try {
            android.util.Log.d("DeepLinkCollectionService", "Fetching collection verification with ID: $requestedId")

            // The raw column list embeds the author's profile through user_id. Filtering by id and
            // taking firstOrNull yields at most one row. An empty list throws FetchException,
            // logged inside also before the throw.
            val response = service.client.from("collection_verification")
                .select(
                    Columns.raw("""
                *,
                author:user_id(
                    username,
                    avatar_url,
                    is_public,
                    fandom,
                    fandoms
                )
            """.trimIndent())
                ) {
                    filter { eq("id", requestedId.toString()) }
                }
                .decodeList<CollectionVerificationResponse>()
                .firstOrNull()
                ?: throw FetchException("Collection verification not found").also {
                    android.util.Log.e("DeepLinkCollectionService", "Collection verification not found: $requestedId")
                }

            // A malformed userId makes UUID.fromString throw, which the catch below logs and
            // rethrows.
            val userId = UUID.fromString(response.userId)

            // Vérifier si le contenu de collection verification est accessible
            val profile = response.author
            // Only an explicit false blocks access; a null is_public or a null author is treated
            // as visible.
            if (profile != null && profile.is_public == false) {
                // Le profil est privé, vérifier si l'utilisateur courant peut y accéder
                val currentUserId = service.client.auth.currentUserOrNull()?.id?.let { UUID.fromString(it) }
                    ?: return CollectionVerificationResult(null, false, userId)

                // The owner always sees their own entry, so the friendship lookup runs only for
                // other viewers.
                if (currentUserId != userId) {
                    // Vérifier si l'utilisateur courant et le propriétaire sont amis
                    val areFriends = withContext(Dispatchers.IO) {
                        // The friendship lookup runs on Dispatchers.IO, on a freshly built
                        // DeepLinkFeedService rather than on the injected repository.
                        DeepLinkFeedService().checkFriendshipStatus(currentUserId, userId)
                    }

                    if (!areFriends) {
                        // Retourner un résultat avec collectionVerification = null pour indiquer le refus d'accès
                        return CollectionVerificationResult(null, false, userId)
                    }
                }
            }

            // The entity id comes from collectionId, not from the verification row's own id.
            // Status is derived from isResolved: true gives "resolved" and false gives "pending".
            // Null mediaUrls becomes an empty list.
            val collectionVerification = CollectionVerification(
                id = UUID.fromString(response.collectionId),
                profileId = userId,
                status = if (response.isResolved) "resolved" else "pending",
                notes = response.content,
                mediaUrls = response.mediaUrls ?: emptyList(),
                createdAt = response.createdAt,
                profile = response.author?.let {
                    // Profile keeps only the username and avatar, reusing the already parsed
                    // userId.
                    Profile(
                        id = userId,
                        username = it.username,
                        avatarUrl = it.avatar_url
                    )
                }
            )

            // The only path that returns true, reached after every access check has passed.
            return CollectionVerificationResult(collectionVerification, true, userId)
        } catch (e: Exception) {
            android.util.Log.e("DeepLinkCollectionService", "Error fetching collection verification", e)
            // Rethrowing preserves the original exception type for callers, whether it is a
            // FetchException or a parsing error.
            throw e
        }
    }
}
