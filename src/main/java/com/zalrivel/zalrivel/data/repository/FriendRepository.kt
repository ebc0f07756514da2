package com.zalrivel.zalrivel.data.repository

import kotlinx.coroutines.flow.MutableStateFlow

import android.util.Log

import com.zalrivel.zalrivel.domain.model.FriendshipStatus
import com.zalrivel.zalrivel.domain.model.UserSearchResult

import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.from

import java.util.UUID

/**
 * Repository for user search.
 */
class FriendRepository {

    // Search
    private val _searchResults = MutableStateFlow<List<UserSearchResult>>(emptyList())

    // --- User Search ---

    suspend fun searchUsers(query: String): Result<List<UserSearchResult>> {
        // Any failure, including UUID.fromString on a malformed profile id, is returned as
        // Result.failure, and _searchResults keeps its previous value.
        return try {
            // A blank query clears the published results without querying profiles.
            if (query.isBlank()) {
                _searchResults.value = emptyList()
                return Result.success(emptyList())
            }

            // Null when signed out: no profile is excluded as self, and every status is NONE.
            val currentUserId = supabase.auth.currentUserOrNull()?.id

            // Fetch all profiles and filter in-memory by username or bio (case-insensitive).
            val results = supabase.from("profile")
                .select()
                .decodeList<ProfileResponse>()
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
                    // One status lookup per result, so at most 20 lookups, because the cap is
                    // applied before mapping.
                    val relationshipStatus = if (currentUserId != null) {
                        getFriendshipStatus(currentUserId, targetUserId)
                    } else {
                        FriendshipStatus.NONE
                    }

                    // A null isPublic counts as private, and a null or empty fandoms list gives a
                    // null primaryFandom.
                    UserSearchResult(
                        id = targetUserId,
                        username = profile.username,
                        bio = profile.bio,
                        primaryFandom = profile.fandoms?.firstOrNull(),
                        avatarUrl = profile.avatarUrl,
                        isPublic = profile.isPublic ?: false,
                        isModerator = profile.isModerator,
                        friendshipStatus = relationshipStatus
                    )
                }

            _searchResults.value = results
            Log.d(TAG, "Found ${results.size} users for query: $query")
            Result.success(results)

        } catch (e: Exception) {
            Log.e(TAG, "Failed to search users", e)
            Result.failure(e)
        }
    }

}
