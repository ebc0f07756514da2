package com.zalrivel.zalrivel.ui.components

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serial name of the request body used by EventActivitySearchViewModel.performSearchInternal
@Serializable
@SerialName("com.zalrivel.zalrivel.ui.components.EventActivitySearchViewModel.performSearchInternal.SearchParams")
data class SearchParams(
    @SerialName("search_query") val search_query: String,
    @SerialName("max_results") val max_results: String = "50"
)
