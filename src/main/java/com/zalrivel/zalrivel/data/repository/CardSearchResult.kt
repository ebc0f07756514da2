/*
 * Pairs a list of domain Card objects with a flag telling whether more results remain.
 */
package com.zalrivel.zalrivel.data.repository

import com.zalrivel.zalrivel.domain.model.Card

data class CardSearchResult(
    val cards: List<Card>,
    val hasMore: Boolean,
)
