/*
 * Describes one feed entry in serialized form. It maps snake_case keys onto Kotlin properties
 * through kotlinx.serialization. The entry carries engagement counters, a type string, optional
 * ids of related records and an optional nested profile.
 */
package com.zalrivel.zalrivel.services

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlike the tallies in CollectionVerificationResponse, like_count, comment_count and view_count
 * are Long and have no defaults. They must appear in the payload along with id, created_at,
 * user_id and type. Each omitted *_id key or profile key decodes as null.
 */
@Serializable
data class DirectFeedResponse(
    @SerialName("id")              val feedId: String,
    @SerialName("created_at")      val createdAt: String,
    @SerialName("user_id")         val userId: String,
    @SerialName("like_count")      val likeCount: Long,
    @SerialName("comment_count")   val commentCount: Long,
    @SerialName("view_count")      val viewCount: Long,
    val type: String,
    @SerialName("journal_id")      val journalId: String? = null,
    @SerialName("music_id")        val musicId: String? = null,
    @SerialName("discussion_id")   val discussionId: String? = null,
    @SerialName("ad_id")           val adId: String? = null,
    @SerialName("pinned_comment_id") val pinnedCommentId: String? = null,
    val profile: FeedProfileResponse? = null
) {
    // Uses the wire field names rather than the Kotlin property names.
    override fun toString(): String =
        "DirectFeedResponse(id=$feedId, created_at=$createdAt, user_id=$userId, like_count=$likeCount, " +
            "comment_count=$commentCount, view_count=$viewCount, type=$type, journal_id=$journalId, " +
            "music_id=$musicId, discussion_id=$discussionId, ad_id=$adId, " +
            "pinned_comment_id=$pinnedCommentId, profile=$profile)"
}
