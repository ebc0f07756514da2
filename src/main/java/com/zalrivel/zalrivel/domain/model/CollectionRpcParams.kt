/*
 * Serializes call parameters under p_-prefixed keys; only filterType is required.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CollectionRpcParams(
    @SerialName("p_filter_type") val filterType: String,
    @SerialName("p_group_ids") val groupIds: String? = null,
    @SerialName("p_user_id") val userId: String? = null,
)
