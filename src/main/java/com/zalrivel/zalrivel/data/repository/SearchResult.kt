/*
 * Pairs one card's search data with its relevance score for serialization.
 */
package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.Serializable

@Serializable
data class SearchResult(
    val card_data: CardSearchData,
    val relevance_score: Float
)
