package com.zalrivel.zalrivel.data.repository

import com.zalrivel.zalrivel.domain.model.Card

/**
 * Result of image search operation
 */
data class ImageSearchResult(
    val cards: List<Card>,
    val totalCount: Int
)
