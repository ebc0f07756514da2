package com.zalrivel.zalrivel.domain.model

import java.util.UUID

/**
 * A user found by a user search.
 */
data class UserSearchResult(
    val id: UUID,
    val username: String? = null,
    val bio: String? = null,
    val fandom: String? = null,
    val avatarUrl: String? = null,
    val isPublic: Boolean = false,
    val isModerator: Boolean? = null,
    val friendshipStatus: FriendshipStatus = FriendshipStatus.NONE
)
