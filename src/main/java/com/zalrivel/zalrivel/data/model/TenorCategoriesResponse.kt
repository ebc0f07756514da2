package com.zalrivel.zalrivel.data.model

import kotlinx.serialization.Serializable

/**
 * The categories answer; missing tags decode as an empty list.
 */
@Serializable
data class TenorCategoriesResponse(
    val tags: List<TenorCategory> = emptyList()
)
