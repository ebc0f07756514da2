/*
 * Serializable body holding post text plus media URLs, card ids and group ids, mapped to
 * snake_case JSON keys through @SerialName.
 */
package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Lists default to empty and counts to zero, so only content must be supplied.
 */
@Serializable
data class CollectionPostRequest(
    val content: String,
    @SerialName("media_urls") val mediaUrls: List<String> = emptyList(),
    @SerialName("card_ids") val cardIds: List<String> = emptyList(),
    @SerialName("group_ids") val groupIds: List<String> = emptyList(),
    @SerialName("push_count") val pushCount: Int = 0,
    @SerialName("comment_count") val commentCount: Int = 0,
)
