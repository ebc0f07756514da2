/*
 * Decodes a calendar item row, giving every optional column a default, and turns it into the
 * domain EnhancedCalendarItem through toCalendarItem. That conversion fills gaps: missing counts
 * and flags become zero, false or empty lists. isJoined stays nullable, and the type label takes
 * event_type before type. totalJoins has no @SerialName, so it is read from a key spelled
 * totalJoins.
 */
package com.zalrivel.zalrivel.data.model

import com.zalrivel.zalrivel.domain.model.EnhancedCalendarItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One event or activity as the calendar RPCs return it (get_calendar_{events|activities}_optimized,
 * *_unfiltered) and as the detail and search screens read it: the item, its creator and first
 * group, its counts and the signed-in user's like and join.
 */
@Serializable
data class OptimizedCalendarItemResponse(
    val id: String,
    val title: String,
    val description: String? = null,
    @SerialName("started_at") val startedAt: String,
    @SerialName("ended_at") val endedAt: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
    @SerialName("item_type") val itemType: String,
    @SerialName("media_url") val mediaUrl: String? = null,
    @SerialName("user_id") val creatorId: String? = null,
    @SerialName("group_id") val creatorGroupId: String? = null,
    @SerialName("group_name") val creatorGroupName: String? = null,
    @SerialName("group_icon_url") val creatorGroupIcon: String? = null,
    @SerialName("creator_username") val creatorName: String? = null,
    @SerialName("creator_avatar_url") val creatorAvatar: String? = null,
    @SerialName("like_count") val totalLikes: Int = 0,
    @SerialName("comment_count") val totalComments: Int = 0,
    val totalJoins: Int? = null,
    @SerialName("is_liked") val isLikedByUser: Boolean? = null,
    @SerialName("is_joined") val isJoinedByUser: Boolean? = null,
    @SerialName("group_ids") val taggedGroupIds: List<String>? = null,
    @SerialName("group_names") val groupNames: List<String>? = null,
    @SerialName("participant_count") val participantCount: Int? = null,
    val status: String? = null,
    @SerialName("is_verified") val isVerified: Boolean? = null,
    @SerialName("trending_score") val trendingScore: Double? = null,
    val location: String? = null,
    val contact: String? = null,
    @SerialName("event_type") val eventType: String? = null,
    @SerialName("type") val activityType: String? = null
) {
    /** The item's type label (event_type for events, type for activities). */
    val type: String? get() = eventType ?: activityType

    // participantCount uses participant_count, then totalJoins, then 0. For example, with
    // participant_count absent and totalJoins 5, the result is 5L. itemType goes to type and the
    // derived label goes to eventType. The like and comment counts widen from Int to Long.
    fun toCalendarItem(): EnhancedCalendarItem = EnhancedCalendarItem(
        id = id,
        title = title,
        description = description,
        mediaUrl = mediaUrl,
        startedAt = startedAt,
        endedAt = endedAt,
        location = location,
        type = itemType,
        eventType = type,
        likeCount = totalLikes.toLong(),
        commentCount = totalComments.toLong(),
        participantCount = (participantCount ?: totalJoins ?: 0).toLong(),
        isVerified = isVerified ?: false,
        isJoined = isJoinedByUser,
        trendingScore = trendingScore ?: 0.0,
        groupNames = groupNames ?: emptyList(),
        createdAt = createdAt
    )
}
