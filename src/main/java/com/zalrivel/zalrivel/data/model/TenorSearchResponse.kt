/*
 * Search response; absent results decode as an empty list, and next as null.
 */
package com.zalrivel.zalrivel.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TenorSearchResponse(
    val results: List<TenorGif> = emptyList(),
    val next: String? = null,
)
