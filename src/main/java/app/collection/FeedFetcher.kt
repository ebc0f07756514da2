/*
 * Builds a Feed for one feed id. It requires a signed-in user, queries the row with its author
 * profile and its journal, discussion and music joins, then decides visibility. Only the item
 * matching the row's type is fetched, through the DeepLinkFeedService helpers. Friendship is
 * checked once for isFriend and again for private journals. Only journal entries can be hidden: a
 * hidden journal still yields a Feed, but with journal null and isVisible false. A missing user or
 * row raises FetchException, and any exception is logged and rethrown.
 */
package app.collection

import com.zalrivel.zalrivel.domain.model.Feed
import com.zalrivel.zalrivel.domain.model.FriendshipStatus
import com.zalrivel.zalrivel.domain.model.UserProfile
import com.zalrivel.zalrivel.services.DirectFeedResponse

import errors.FetchException

import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns

import java.util.UUID

/**
 * Helper for fetching feed
 */
class FeedFetcher(
    private val requestedId: UUID,
    private val service: DeepLinkFeedService
) {
    /**
     * The signed-in check comes first, so no query runs without a current user.
     */
    suspend fun fetch(): FeedResult {
        try {
            android.util.Log.d("DeepLinkFeedService", "Fetching feed with ID: $requestedId")

            // Obtenir l'utilisateur courant
            val currentUserId = service.supabase.auth.currentUserOrNull()?.id
                ?: throw FetchException("User not authenticated")

            // The !feed_user_id_fkey hint tells PostgREST which foreign key to follow for the
            // profile embed. The journal, discussion and music relations are embedded alongside
            // it.
            val response = service.supabase.postgrest.from("feed")
                .select(
                    Columns.raw("""
                *,
                profile!feed_user_id_fkey(
                    username,
                    avatar_url,
                    is_public,
                    is_moderator,
                    fandom,
                    fandoms
                ),
                journal:journal_id(*, topic),
                discussion:discussion_id(*),
                music:music_id(*)
            """.trimIndent())
                ) {
                    // Matching on id and taking firstOrNull gives zero or one row; zero throws
                    // FetchException after logging.
                    filter { eq("id", requestedId.toString()) }
                }
                .decodeList<DirectFeedResponse>()
                .firstOrNull()
                ?: throw FetchException("Feed not found").also {
                    android.util.Log.e("DeepLinkFeedService", "Feed not found: $requestedId")
                }

            // userId is the feed author's id, reused for the friendship checks, the profile and
            // the result.
            val userId = UUID.fromString(response.userId)

            // Vérifier si le journal feed est accessible selon le statut public/privé et l'amitié
            // The header's chat shortcut or friend button reads this; a signed-out viewer is no friend.
            val isFriend = currentUserId != null && service.checkFriendshipStatus(UUID.fromString(currentUserId), userId)
            // Visibility defaults to true and changes only for a journal whose author profile is
            // explicitly not public. For example, type "journal" with isPublic false and no
            // friendship gives false.
            var isVisible = true
            // Les médias (music/discussion) sont toujours visibles, seuls les journaux privés requièrent une vérification
            if (response.type == "journal" && response.profile?.isPublic == false) {
                // Le profil est privé : vérifier si l'utilisateur courant et le propriétaire sont amis
                isVisible = service.checkFriendshipStatus(UUID.fromString(currentUserId), userId)
            }

            // A missing profile leaves author null. Missing fields default to an empty username,
            // public, and not a moderator.
            val profile = response.profile?.let { profileResponse ->
                UserProfile(
                    id = userId.toString(),
                    username = profileResponse.username ?: "",
                    _fandom = profileResponse.fandom,
                    fandoms = profileResponse.fandoms,
                    avatarUrl = profileResponse.avatarUrl,
                    isPublic = profileResponse.isPublic ?: true,
                    isModerator = profileResponse.isModerator ?: false
                )
            }

            // Récupérer le journal, discussion ou music associé
            val journal = when (response.type) {
                "journal" -> {
                    // takeIf stops a hidden journal from ever being fetched, so it stays null even
                    // when journalId is set.
                    response.journalId?.takeIf { isVisible }?.let {
                        service.fetchJournal(UUID.fromString(it))
                    }
                }
                else -> null
            }

            // Discussions are fetched regardless of isVisible, only when the type is "discussion"
            // and discussionId is present.
            val discussion = when (response.type) {
                "discussion" -> {
                    response.discussionId?.let {
                        service.fetchDiscussion(UUID.fromString(it))
                    }
                }
                else -> null
            }

            // Music follows the same rule: fetched only for type "music" with a non-null musicId.
            val music = when (response.type) {
                "music" -> {
                    response.musicId?.let {
                        service.fetchMusic(UUID.fromString(it))
                    }
                }
                else -> null
            }

            // The ad is left empty here, although adId is still copied.
            val feed = Feed(
                id = response.feedId,
                createdAt = response.createdAt,
                userId = response.userId,
                likeCount = response.likeCount,
                commentCount = response.commentCount,
                viewCount = response.viewCount,
                type = response.type,
                journalId = response.journalId,
                musicId = response.musicId,
                discussionId = response.discussionId,
                adId = response.adId,
                journal = journal,
                music = music,
                discussion = discussion,
                ad = null,
                author = profile,
                pinnedCommentId = response.pinnedCommentId,
                isFriend = isFriend,
                friendshipStatus = if (isFriend) FriendshipStatus.FRIENDS else FriendshipStatus.NONE
            )

            // The feed is always non-null on this path; callers read isVisible to tell whether the
            // journal was withheld.
            return FeedResult(feed, isVisible, userId)
        } catch (e: Exception) {
            android.util.Log.e("DeepLinkFeedService", "Error fetching feed", e)
            // The original exception propagates unchanged after logging.
            throw e
        }
    }
}
