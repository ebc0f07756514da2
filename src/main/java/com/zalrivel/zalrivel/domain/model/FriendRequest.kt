/*
 * Immutable record of a friend request between a sender and a receiver, with optional profile
 * fields.
 */
package com.zalrivel.zalrivel.domain.model

import java.util.Date
import java.util.UUID

data class FriendRequest(
    val id: UUID,
    val senderId: UUID,
    val receiverId: UUID,
    val requestType: FriendRequestType,
    val username: String? = null,
    val bio: String? = null,
    val fandom: String? = null,
    val avatarUrl: String? = null,
    val createdAt: Date,
    val status: String = "pending"
)
