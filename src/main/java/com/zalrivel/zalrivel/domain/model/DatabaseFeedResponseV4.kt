package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Feed item row with optional pre-fetched author data and content payloads.
 */
@Serializable
data class DatabaseFeedResponseV4(
    val id: String,
    @SerialName("created_at") val createdAt: String,
    @SerialName("user_id") val userId: String,
    @SerialName("like_count") val likeCount: Long = 0,
    @SerialName("comment_count") val commentCount: Long = 0,
    @SerialName("view_count") val viewCount: Long = 0,
    val type: String = "journal",
    @SerialName("journal_id") val journalId: String? = null,
    @SerialName("music_id") val musicId: String? = null,
    @SerialName("discussion_id") val discussionId: String? = null,
    @SerialName("ad_id") val adId: String? = null,
    @SerialName("pinned_comment_id") val pinnedCommentId: String? = null,
    // Author data (optional)
    @SerialName("author_username") val authorUsername: String? = null,
    @SerialName("author_avatar_url") val authorAvatarUrl: String? = null,
    @SerialName("author_is_public") val authorIsPublic: Boolean? = null,
    @SerialName("author_fandom") val authorFandom: String? = null,
    @SerialName("author_fandoms") val authorFandoms: List<String>? = null,
    // Whether the post author is a moderator (optional)
    @SerialName("author_is_moderator") val authorIsModerator: Boolean? = null,
    // Full journal data (optional)
    @SerialName("journal_data") val journalData: JsonElement? = null,
    // Full music data (optional)
    @SerialName("music_data") val musicData: JsonElement? = null,
    // Full discussion data (optional)
    @SerialName("discussion_data") val discussionData: JsonElement? = null,
    // Full ad data (optional)
    @SerialName("ad_data") val adData: JsonElement? = null,
    // Groups data (optional)
    @SerialName("groups_data") val groupsData: JsonElement? = null,
    // Trending score (optional)
    @SerialName("trending_score") val trendingScore: Double? = null,
    // Friend status (optional)
    @SerialName("is_friend") val isFriend: Boolean? = null,
    // Rank position of the item in the feed (optional)
    @SerialName("feed_rank") val feedRank: Long? = null,
)
