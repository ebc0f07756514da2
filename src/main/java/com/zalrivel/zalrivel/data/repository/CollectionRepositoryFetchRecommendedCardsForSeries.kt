package com.zalrivel.zalrivel.data.repository

import com.zalrivel.zalrivel.domain.model.Card

/**
 * Fetches recommended cards for a series based on its group.
 *
 * @return List of recommended cards from the same group
 */
internal class CollectionRepositoryFetchRecommendedCardsForSeries(
    private val seriesId: String,
    private val repository: CollectionRepository,
    private val excludeCardIds: Set<String>
) {
    suspend fun fetch(): List<Card> {
        return try {
            android.util.Log.d("CollectionRepository", "Fetching recommended cards for series: $seriesId")

            // 1. Get the series to find its group_id
            val series = repository.fetchSeriesById(seriesId)
            val groupId = series?.groupId
            // An unknown series and a series without a group both end here.
            if (groupId == null) {
                android.util.Log.d("CollectionRepository", "No group ID for series, returning empty list")
                return emptyList()
            }

            // 2. Get cards from the same group
            val groupCards = mutableListOf<Card>()
            var page = 0
            while (true) {
                val batch = repository.fetchCardsForGroup(
                    groupId = groupId,
                    page = page,
                    pageSize = 12
                )
                groupCards += batch
                if (batch.size < 12 ||
                    groupCards.count { it.seriesId != seriesId && it.id !in excludeCardIds } >= 8
                ) break
                page++
            }

            // 3. Filter out cards from current series and excluded card IDs
            val recommended = groupCards
                .filter { it.seriesId != seriesId }
                .filter { it.id !in excludeCardIds }

            android.util.Log.d("CollectionRepository", "Found ${recommended.size} recommended cards")
            // Group cards are fetched page by page until 8 remain after filtering or the group
            // has no more cards.
            recommended.shuffled().take(8)  // Limit to 8 recommended cards
        } catch (e: Exception) {
            android.util.Log.e("CollectionRepository", "Error fetching recommended cards for series", e)
            // Errors return the same empty list as a missing group, so callers cannot tell them
            // apart.
            emptyList()
        }
    }
}
