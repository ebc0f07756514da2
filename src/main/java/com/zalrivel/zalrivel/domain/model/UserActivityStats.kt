/*
 * Holds an account's activity counters and decodes them from JSON keys like "like_count". Each
 * counter defaults to zero, so a payload that lacks a key still decodes.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Activity counters for a single account.
 */
@Serializable
data class UserActivityStats(
    @SerialName("like_count") val likeCount: Int = 0,
    @SerialName("comment_count") val commentCount: Int = 0,
    @SerialName("view_count") val viewCount: Int = 0,
    @SerialName("share_count") val shareCount: Int = 0,
    @SerialName("journal_posted_count") val journalPostedCount: Int = 0,
    @SerialName("discussion_posted_count") val discussionPostedCount: Int = 0,
    @SerialName("music_posted_count") val musicPostedCount: Int = 0
) {
    companion object {
        /**
         * All counters are zero, so by data-class equality this equals any real all-zero stats,
         * including a genuine zero response.
         */
        val loading = UserActivityStats()
    }
}
