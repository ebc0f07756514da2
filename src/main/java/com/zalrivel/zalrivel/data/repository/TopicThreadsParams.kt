/*
 * The RPC parameter object, whose SerialName keys must match the database function's snake_case
 * argument names.
 */
package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TopicThreadsParams(
    @SerialName("topics_limit") val topicsLimit: Int,
    @SerialName("topics_offset") val topicsOffset: Int,
    @SerialName("group_ids") val groupIds: List<String>? = null
)
