/*
 * Describes one verification collection record in serialized form. It maps snake_case keys onto
 * Kotlin properties through kotlinx.serialization. The record carries vote, push and comment
 * tallies, a resolved flag and an optional nested author record.
 */
package com.zalrivel.zalrivel.services

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id, created_at, updated_at, user_id and content are required, and a payload missing any of
 * them fails to decode. Given just those five keys, every count decodes as 0, isResolved as false,
 * and mediaUrls and author as null.
 */
@Serializable
data class CollectionVerificationResponse(
    @SerialName("id")           val collectionId: String,
    @SerialName("created_at")   val createdAt: String,
    @SerialName("updated_at")   val updatedAt: String,
    @SerialName("user_id")      val userId: String,
    val content: String,
    @SerialName("media_urls")   val mediaUrls: List<String>? = null,
    @SerialName("push_count")   val pushCount: Int = 0,
    @SerialName("vote_real_count")    val voteRealCount: Int = 0,
    @SerialName("vote_fake_count")    val voteFakeCount: Int = 0,
    @SerialName("vote_unsure_count")  val voteUnsureCount: Int = 0,
    @SerialName("comment_count") val commentCount: Int = 0,
    @SerialName("is_resolved")  val isResolved: Boolean = false,
    val author: AuthorResponse? = null
) {
    // Uses the wire field names rather than the Kotlin property names.
    override fun toString(): String =
        "CollectionVerificationResponse(id=$collectionId, created_at=$createdAt, updated_at=$updatedAt, " +
            "user_id=$userId, content=$content, media_urls=$mediaUrls, push_count=$pushCount, " +
            "vote_real_count=$voteRealCount, vote_fake_count=$voteFakeCount, " +
            "vote_unsure_count=$voteUnsureCount, comment_count=$commentCount, is_resolved=$isResolved, " +
            "author=$author)"
}
