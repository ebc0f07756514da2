package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Parameters sent to the feed RPC, serialized with snake_case field names.
 */
@Serializable
internal data class FeedRpcParameters(
    @SerialName("page_offset")
    val pageOffset: Int,
    @SerialName("page_limit")
    val pageLimit: Int,
    @SerialName("viewer_user_id")
    val viewerUserId: String,
    @SerialName("feed_type_filter")
    val feedTypeFilter: String? = null,
    @SerialName("group_ids")
    val groupIds: List<String>? = null,
    @SerialName("search_query")
    val searchQuery: String? = null,
    @SerialName("after_rank")
    val afterRank: Long? = null,
)
