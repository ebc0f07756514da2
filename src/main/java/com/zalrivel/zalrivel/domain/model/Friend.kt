/*
 * Immutable record of one friendship between two user IDs, with its status and timestamps.
 */
package com.zalrivel.zalrivel.domain.model

import java.util.Date
import java.util.UUID

data class Friend(
    val id: UUID,
    val userId: UUID,
    val friendId: UUID,
    val status: FriendStatus,
    val createdAt: Date,
    val updatedAt: Date,
    val username: String? = null,
    val bio: String? = null,
    val fandom: String? = null,
    val avatarUrl: String? = null,
    val isPublic: Boolean? = null,
    val isModerator: Boolean? = null
)
