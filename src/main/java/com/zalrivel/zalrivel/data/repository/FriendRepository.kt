/*
 * Manages the signed-in user's friendships, friend requests and blocks by reading and writing the
 * Supabase friendship, profile and user_blocks tables and calling the get_friendship_status RPC.
 * Every operation first resolves the signed-in user's id through me(), and write filters always
 * include that id, so only rows on the caller's side are touched. Reads fetch friendship or block
 * rows first, then load the other parties' profiles in one batched query and merge them into
 * domain models. Most public methods return a Result, but getFriendshipStatus and getBlockedUsers
 * throw instead. searchUsers also stores its latest results in a state flow.
 */
package com.zalrivel.zalrivel.data.repository

import kotlinx.coroutines.flow.MutableStateFlow

import android.util.Log

import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.domain.model.BlockedUser
import com.zalrivel.zalrivel.domain.model.Friend
import com.zalrivel.zalrivel.domain.model.FriendRequest
import com.zalrivel.zalrivel.domain.model.FriendRequestType
import com.zalrivel.zalrivel.domain.model.FriendStatus
import com.zalrivel.zalrivel.domain.model.FriendshipStatus
import com.zalrivel.zalrivel.domain.model.UserProfile
import com.zalrivel.zalrivel.domain.model.UserSearchResult

import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

import java.time.OffsetDateTime
import java.util.Date
import java.util.UUID

/**
 * Repository for user search, friends and friend requests (table friendship: user_id sends,
 * friend_id receives, status pending|accepted|declined) and blocks (table user_blocks).
 */
class FriendRepository {

    private val supabase = SupabaseService.getInstance()

    companion object {
        private const val TAG = "FriendRepository"
    }

    /** One friendship row: a request from userId to friendId, or, once accepted, a friendship. */
    @Serializable
    private data class FriendshipRow(
        val id: String,
        @SerialName("user_id") val userId: String,
        @SerialName("friend_id") val friendId: String,
        val status: String,
        @SerialName("created_at") val createdAt: String,
        @SerialName("updated_at") val updatedAt: String? = null
    )

    @Serializable
    private data class BlockRow(@SerialName("blocked_id") val blockedId: String)

    /** What blockUser did: alreadyBlocked when the block stood before the call. */
    data class BlockResult(val alreadyBlocked: Boolean)

    /**
     * Throws when no session exists. Inside runCatching this becomes a failed Result, but in
     * getBlockedUsers and getFriendshipStatus(String) the exception reaches the caller.
     */
    private fun me(): String = supabase.auth.currentUserOrNull()?.id ?: throw IllegalStateException("User not authenticated")

    /**
     * A null timestamp falls back to the current time, so a missing updated_at shows as "now". A
     * string that is not a valid offset date-time throws, which fails the enclosing runCatching.
     */
    private fun date(text: String?): Date = text?.let { Date.from(OffsetDateTime.parse(it).toInstant()) } ?: Date()

    /**
     * An empty id collection skips the network call entirely and returns an empty map. Otherwise
     * one IN query loads all profiles, and callers treat an id with no profile as a null lookup.
     */
    private suspend fun profiles(ids: Collection<String>): Map<String, UserProfile> =
        if (ids.isEmpty()) emptyMap() else supabase.from("profile").select {
            filter { isIn("id", ids.toList()) }
        }.decodeList<UserProfile>().associateBy { it.id }

    /**
     * The or block groups the two user conditions, and the whole group is ANDed with status. The
     * result is every row with that status where the signed-in user is either the sender or the
     * receiver.
     */
    private suspend fun friendships(status: String): List<FriendshipRow> {
        val userId = me()
        return supabase.from("friendship").select {
            filter {
                eq("status", status)
                or {
                    eq("user_id", userId)
                    eq("friend_id", userId)
                }
            }
        }.decodeList<FriendshipRow>()
    }

    // --- Friends ---

    suspend fun loadFriends(): Result<List<Friend>> = runCatching {
        val userId = me()
        val rows = friendships(FriendStatus.ACCEPTED.value)
        // The other party is whichever side of the row is not the signed-in user. For a row with
        // user_id=A and friend_id=B, read by B, this yields A.
        val others = profiles(rows.map { if (it.userId == userId) it.friendId else it.userId })
        rows.map { row ->
            val otherId = if (row.userId == userId) row.friendId else row.userId
            val profile = others[otherId]
            // userId is always the signed-in user and friendId the other party, whoever sent the
            // original request. A row id or user id that is not a UUID makes UUID.fromString throw
            // and fails the whole load.
            Friend(
                id = UUID.fromString(row.id),
                userId = UUID.fromString(userId),
                friendId = UUID.fromString(otherId),
                status = FriendStatus.ACCEPTED,
                createdAt = date(row.createdAt),
                updatedAt = date(row.updatedAt ?: row.createdAt),
                username = profile?.username,
                bio = profile?.bio,
                fandom = profile?.fandom,
                avatarUrl = profile?.avatarUrl,
                isPublic = profile?.isPublic,
                isModerator = profile?.isModerator
            )
        }
    }

    suspend fun loadFriendRequests(): Result<List<FriendRequest>> = runCatching {
        val userId = me()
        val rows = friendships(FriendStatus.PENDING.value)
        val others = profiles(rows.map { if (it.userId == userId) it.friendId else it.userId })
        rows.map { row ->
            val sent = row.userId == userId
            val profile = others[if (sent) row.friendId else row.userId]
            FriendRequest(
                id = UUID.fromString(row.id),
                senderId = UUID.fromString(row.userId),
                receiverId = UUID.fromString(row.friendId),
                requestType = if (sent) FriendRequestType.SENT else FriendRequestType.RECEIVED,
                username = profile?.username,
                bio = profile?.bio,
                fandom = profile?.fandom,
                avatarUrl = profile?.avatarUrl,
                createdAt = date(row.createdAt),
                status = row.status
            )
        }
    }

    suspend fun sendFriendRequest(userId: UUID): Result<Unit> = sendFriendRequest(userId.toString())

    suspend fun sendFriendRequest(userId: String): Result<Unit> = runCatching {
        // Creates a pending row with the signed-in user as sender and userId as receiver.
        supabase.from("friendship").insert(buildJsonObject {
            put("user_id", me())
            put("friend_id", userId)
            put("status", FriendStatus.PENDING.value)
        })
        Unit
    }

    /** Answers the pending request that senderId sent to the signed-in user. */
    private suspend fun answerRequest(senderId: String, status: FriendStatus): Result<Unit> = runCatching {
        // The filter matches only a pending row sent by senderId to the signed-in user, so a user
        // cannot answer their own outgoing request. Nothing here checks how many rows changed.
        supabase.from("friendship").update(buildJsonObject {
            put("status", status.value)
            // The timestamp comes from the device clock, not the database.
            put("updated_at", OffsetDateTime.now().toString())
        }) {
            filter {
                eq("user_id", senderId)
                eq("friend_id", me())
                eq("status", FriendStatus.PENDING.value)
            }
        }
        Unit
    }

    suspend fun acceptFriendRequest(senderId: UUID): Result<Unit> = answerRequest(senderId.toString(), FriendStatus.ACCEPTED)

    suspend fun acceptFriendRequest(senderId: String): Result<Unit> = answerRequest(senderId, FriendStatus.ACCEPTED)

    suspend fun declineFriendRequest(senderId: String): Result<Unit> = answerRequest(senderId, FriendStatus.DECLINED)

    suspend fun rejectFriendRequest(senderId: UUID): Result<Unit> = answerRequest(senderId.toString(), FriendStatus.DECLINED)

    /**
     * Uses receiverId as the other user, so this works for a SENT request. For a RECEIVED request,
     * receiverId is the signed-in user.
     */
    suspend fun cancelFriendRequest(request: FriendRequest): Result<Unit> = cancelSentFriendRequest(request.receiverId.toString())

    suspend fun cancelFriendRequest(userId: String): Result<Unit> = cancelSentFriendRequest(userId)

    /** Withdraws the signed-in user's pending request to userId. */
    suspend fun cancelSentFriendRequest(userId: String): Result<Unit> = runCatching {
        // The pending filter means accepted friendships are not deleted through this path.
        supabase.from("friendship").delete {
            filter {
                eq("user_id", me())
                eq("friend_id", userId)
                eq("status", FriendStatus.PENDING.value)
            }
        }
        Unit
    }

    suspend fun removeFriend(friend: Friend): Result<Unit> = removeFriend(friend.friendId.toString())

    /** Ends the friendship with userId, whichever of the two asked first. */
    suspend fun removeFriend(userId: String): Result<Unit> = runCatching {
        val me = me()
        // The two and groups match either direction of the row. That way the friendship is removed
        // whether the signed-in user or userId sent the original request.
        supabase.from("friendship").delete {
            filter {
                eq("status", FriendStatus.ACCEPTED.value)
                or {
                    and {
                        eq("user_id", me)
                        eq("friend_id", userId)
                    }
                    and {
                        eq("user_id", userId)
                        eq("friend_id", me)
                    }
                }
            }
        }
        Unit
    }

    /**
     * A userId that is not a UUID throws IllegalArgumentException here, and this method does not
     * wrap the exception in a Result.
     */
    suspend fun getFriendshipStatus(userId: String): FriendshipStatus = getFriendshipStatus(me(), UUID.fromString(userId))

    suspend fun getFriendshipStatus(currentUserId: String, otherUserId: UUID): FriendshipStatus {
        val status = supabase.postgrest.rpc("get_friendship_status", buildJsonObject {
            put("p_user_id", currentUserId)
            put("p_other_user_id", otherUserId.toString())
        }).decodeAs<String>()
        // A status string that matches no enum value, including an unexpected server value, maps
        // to NONE.
        return FriendshipStatus.values().find { it.value == status } ?: FriendshipStatus.NONE
    }

    // --- Blocks ---

    suspend fun blockUser(userId: String): Result<BlockResult> = runCatching {
        val me = me()
        // Existing blocks are checked before inserting. alreadyBlocked comes from the same lookup,
        // so true means no insert was made on this call.
        val existing = supabase.from("user_blocks").select {
            filter {
                eq("blocker_id", me)
                eq("blocked_id", userId)
            }
        }.decodeList<BlockRow>()
        if (existing.isEmpty()) {
            supabase.from("user_blocks").insert(buildJsonObject {
                put("blocker_id", me)
                put("blocked_id", userId)
            })
        }
        BlockResult(alreadyBlocked = existing.isNotEmpty())
    }

    suspend fun unblockUser(userId: String): Result<Unit> = runCatching {
        supabase.from("user_blocks").delete {
            filter {
                eq("blocker_id", me())
                eq("blocked_id", userId)
            }
        }
        Unit
    }

    /**
     * Results keep the order of the user_blocks rows. A blocked user without a profile still
     * appears, with an empty username.
     */
    suspend fun getBlockedUsers(): List<BlockedUser> {
        val blocked = supabase.from("user_blocks").select {
            filter { eq("blocker_id", me()) }
        }.decodeList<BlockRow>().map { it.blockedId }
        val found = profiles(blocked)
        return blocked.map { id ->
            val profile = found[id]
            BlockedUser(
                id = UUID.fromString(id),
                username = profile?.username ?: "",
                bio = profile?.bio,
                avatarUrl = profile?.avatarUrl,
                isModerator = profile?.isModerator
            )
        }
    }

    // Search
    private val _searchResults = MutableStateFlow<List<UserSearchResult>>(emptyList())

    // --- User Search ---

    suspend fun searchUsers(query: String): Result<List<UserSearchResult>> {
        return try {
            // A blank query clears the cached results and returns early without any network call.
            if (query.isBlank()) {
                _searchResults.value = emptyList()
                return Result.success(emptyList())
            }

            // Unlike me(), a missing session does not throw here. Search still runs, and every
            // result gets the status NONE.
            val currentUserId = supabase.auth.currentUserOrNull()?.id

            // Fetch all profiles and filter in-memory by username or bio (case-insensitive).
            val results = supabase.from("profile")
                .select()
                .decodeList<UserProfile>()
                .filter { profile ->
                    // Exclude self
                    if (profile.id == currentUserId) return@filter false
                    // Match username or bio (case-insensitive)
                    (profile.username?.contains(query, ignoreCase = true) == true) ||
                        (profile.bio?.contains(query, ignoreCase = true) == true)
                }
                .take(20)
                .map { profile ->
                    val targetUserId = UUID.fromString(profile.id)
                    // Makes one RPC per result, in sequence, so up to twenty extra round trips. If
                    // any one of them fails, the catch below fails the whole search.
                    val relationshipStatus = if (currentUserId != null) {
                        getFriendshipStatus(currentUserId, targetUserId)
                    } else {
                        FriendshipStatus.NONE
                    }

                    UserSearchResult(
                        id = targetUserId,
                        username = profile.username,
                        bio = profile.bio,
                        fandom = profile.fandoms?.firstOrNull(),
                        avatarUrl = profile.avatarUrl,
                        isPublic = profile.isPublic ?: false,
                        isModerator = profile.isModerator,
                        friendshipStatus = relationshipStatus
                    )
                }

            _searchResults.value = results
            // Writes the raw query text to the debug log.
            Log.d(TAG, "Found ${results.size} users for query: $query")
            Result.success(results)

        } catch (e: Exception) {
            Log.e(TAG, "Failed to search users", e)
            Result.failure(e)
        }
    }

}
