/*
 * Wraps collection results as groups and series, decoded from JSON with snake_case keys.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the five properties has a default, so decoding fails if any key is missing.
 */
@Serializable
data class CollectionDataResponse(
    val groups: List<CollectionGroupResponse>,
    val series: List<CollectionSeriesResponse>,
    @SerialName("filter_type") val filterType: String,
    @SerialName("group_count") val groupCount: Int,
    @SerialName("series_count") val seriesCount: Int
)
