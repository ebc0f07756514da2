package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import kotlinx.serialization.json.JsonElement

/**
 * Feed item as returned by the database
 */
@Serializable
data class DatabaseFeedResponse(
    val id: String,

    @SerialName("created_at")
    val createdAt: String,

    @SerialName("user_id")
    val userId: String,

    @SerialName("like_count")
    val likeCount: Long = 0,

    @SerialName("comment_count")
    val commentCount: Long = 0,

    @SerialName("view_count")
    val viewCount: Long = 0,

    val type: String = "journal",

    @SerialName("feed_rank")
    val feedRank: Long? = null,

    // Referenced item ids
    @SerialName("journal_id")
    val journalId: String? = null,

    @SerialName("music_id")
    val musicId: String? = null,

    @SerialName("discussion_id")
    val discussionId: String? = null,

    @SerialName("ad_id")
    val adId: String? = null,

    @SerialName("pinned_comment_id")
    val pinnedCommentId: String? = null,

    // Author fields
    @SerialName("author_username")
    val authorUsername: String? = null,

    @SerialName("author_avatar_url")
    val authorAvatarUrl: String? = null,

    @SerialName("author_is_public")
    val authorIsPublic: Boolean? = null,

    @SerialName("author_fandom")
    val authorFandom: String? = null,

    @SerialName("author_fandoms")
    val authorFandoms: List<String>? = null,

    @SerialName("author_is_moderator")
    val authorIsModerator: Boolean? = null,

    // Embedded JSON data
    @SerialName("journal_data")
    val journalData: JsonElement? = null,

    @SerialName("music_data")
    val musicData: JsonElement? = null,

    @SerialName("discussion_data")
    val discussionData: JsonElement? = null,

    @SerialName("ad_data")
    val adData: JsonElement? = null,

    @SerialName("groups_data")
    val groupsData: JsonElement? = null,

    @SerialName("trending_score")
    val trendingScore: Double? = null
)
