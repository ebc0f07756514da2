/*
 * Holds paging, viewer and filter values as one serializable object whose properties encode under
 * snake_case keys.
 */
package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields left at their null or false defaults are left out of encoded JSON unless the Json
 * instance enables encodeDefaults; pageOffset, pageLimit and viewerUserId must always be supplied.
 */
@Serializable
data class FeedRpcParametersV5(
    @SerialName("page_offset") val pageOffset: Int,
    @SerialName("page_limit") val pageLimit: Int,
    @SerialName("viewer_user_id") val viewerUserId: String,
    @SerialName("feed_type_filter") val feedTypeFilter: String? = null,
    @SerialName("group_ids") val groupIds: List<String>? = null,
    @SerialName("search_query") val searchQuery: String? = null,
    @SerialName("after_rank") val afterRank: Long? = null,
    @SerialName("friends_only") val friendsOnly: Boolean = false
)
