package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.Serializable

/**
 * Only id, createdAt and userId are required when decoding. Every other field falls back to its
 * default, so missing counts read as 0 and missing embedded items as null.
 */
@Serializable
data class Feed(
    val id: String,
    val createdAt: String,
    val userId: String,
    val likeCount: Long = 0,
    val commentCount: Long = 0,
    val viewCount: Long = 0,
    val type: String = "journal",  // Feed item kind, defaults to a journal entry
    val feedRank: Long? = null,
    val journalId: String? = null,
    val musicId: String? = null,
    val discussionId: String? = null,
    val adId: String? = null,
    // Embedded content items
    val journal: Journal? = null,
    val music: Music? = null,
    val discussion: Discussion? = null,
    val ad: Ad? = null,
    val author: UserProfile? = null,
    val groups: List<Group>? = null,
    val pinnedCommentId: String? = null,
    val hasUserLiked: Boolean? = null,
    // Relationship between the current user and the author
    val isFriend: Boolean = false,
    val friendshipStatus: FriendshipStatus = FriendshipStatus.NONE
)
