package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Parameters for the V6 feed RPC. Optional values default to null (or false for friendsOnly).
 */
@Serializable
data class FeedRpcParametersV6(
    @SerialName("page_limit") val pageLimit: Int,
    @SerialName("viewer_user_id") val viewerUserId: String,
    @SerialName("feed_type_filter") val feedTypeFilter: String? = null,
    @SerialName("group_ids") val groupIds: List<String>? = null,
    @SerialName("search_query") val searchQuery: String? = null,
    @SerialName("trending_weight") val trendingWeight: Double,
    @SerialName("friends_only") val friendsOnly: Boolean = false,
    @SerialName("before_date") val beforeDate: String? = null
)
