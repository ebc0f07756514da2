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
            val groupCards = repository.fetchCardsForGroup(
                groupId = groupId,
                page = 0,
                pageSize = 12
            )

            // 3. Filter out cards from current series and excluded card IDs
            val recommended = groupCards
                .filter { it.seriesId != seriesId }
                .filter { it.id !in excludeCardIds }

            android.util.Log.d("CollectionRepository", "Found ${recommended.size} recommended cards")
            // Only 12 group cards are fetched before filtering, so fewer than 8 may remain even
            // when the group holds more.
            recommended.shuffled().take(8)  // Limit to 8 recommended cards
        } catch (e: Exception) {
            android.util.Log.e("CollectionRepository", "Error fetching recommended cards for series", e)
            // Errors return the same empty list as a missing group, so callers cannot tell them
            // apart.
            emptyList()
        }
    }
}
