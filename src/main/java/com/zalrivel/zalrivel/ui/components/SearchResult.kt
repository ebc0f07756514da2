package com.zalrivel.zalrivel.ui.components

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serial name of the result rows used by EventActivitySearchViewModel.performSearchInternal
@Serializable
@SerialName("com.zalrivel.zalrivel.ui.components.EventActivitySearchViewModel.performSearchInternal.SearchResult")
data class SearchResult(
    @SerialName("id") val id: String,
    @SerialName("title") val title: String,
    @SerialName("description") val description: String?,
    @SerialName("started_at") val started_at: String,
    @SerialName("ended_at") val ended_at: String,
    @SerialName("location") val location: String?,
    @SerialName("media_url") val media_url: String?,
    @SerialName("item_type") val item_type: String,
    @SerialName("like_count") val like_count: Int,
    @SerialName("comment_count") val comment_count: Int,
    @SerialName("participant_count") val participant_count: Int,
    @SerialName("group_names") val group_names: List<String>,
    @SerialName("event_type") val event_type: String?,
    @SerialName("relevance_score") val relevance_score: Double,
    @SerialName("recency_score") val recency_score: Double,
    @SerialName("total_score") val total_score: Double
)
