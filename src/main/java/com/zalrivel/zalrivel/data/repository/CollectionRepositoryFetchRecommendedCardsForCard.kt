/*
 * Builds a shuffled list of at most limit cards related to the given card. It takes the first page
 * of 20 cards in the card's series, minus the card itself, and only if that gives fewer than limit
 * does it look up the series and add the first 20 group cards from other series. A card without a
 * seriesId gets an empty result, and any exception is logged and also returns an empty list.
 */
package com.zalrivel.zalrivel.data.repository

import com.zalrivel.zalrivel.domain.model.Card

/**
 * Fetches recommended cards for same series and then same group if needed.
 */
internal class CollectionRepositoryFetchRecommendedCardsForCard(
    private val card: Card,
    private val limit: Int,
    private val repository: CollectionRepository
) {
    suspend fun fetch(): List<Card> {
        return try {
            android.util.Log.d("CollectionRepository", "Fetching recommended cards for card: ${card.id}")
            val recommended = mutableListOf<Card>()

            // 1. Try to get cards from same series
            if (card.seriesId != null) {
                val sameSeries = repository.fetchCardsForSeries(card.seriesId, page = 0, pageSize = 20)
                    .filter { it.id != card.id }
                recommended.addAll(sameSeries)
                android.util.Log.d("CollectionRepository", "Added ${sameSeries.size} cards from same series")
            }

            // 2. If not enough, get from same group
            if (recommended.size < limit && card.seriesId != null) {
                val series = repository.fetchSeriesById(card.seriesId!!)
                if (series?.groupId != null) {
                    val sameGroup = repository.fetchCardsForGroup(series.groupId, page = 0, pageSize = 20)
                        .filter { it.id != card.id && it.seriesId != card.seriesId }
                    recommended.addAll(sameGroup)
                    android.util.Log.d("CollectionRepository", "Added ${sameGroup.size} cards from same group")
                }
            }

            // For example, 15 series cards and 20 group cards with limit 10 give a random 10 of
            // those 35 after duplicates are dropped.
            recommended.distinct().shuffled().take(limit)
        } catch (e: Exception) {
            android.util.Log.e("CollectionRepository", "Error fetching recommended cards", e)
            emptyList()
        }
    }
}
