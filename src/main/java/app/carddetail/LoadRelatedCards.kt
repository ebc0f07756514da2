/*
 * Collects up to 16 cards related to the given card and publishes them to the view model state. It
 * tries the card's artists, then its series, then its group, then general recommendations. Each
 * source sits in its own try, so a failed fetch only skips that source and the next one fills the
 * gap. Results are shuffled, so the same card can show a different set on each load.
 */
package app.carddetail

import android.util.Log
import com.zalrivel.zalrivel.data.repository.CollectionRepository
import com.zalrivel.zalrivel.domain.model.Card
import kotlinx.coroutines.flow.update

internal class LoadRelatedCards(
    private val viewModel: CardDetailViewModel,
    private val card: Card,
) {
    suspend fun load() {
        try {
            // Set before any fetch so the UI can show loading; both exit paths below clear it
            // again.
            viewModel.mutableState.update { it.copy(isLoadingRecommendations = true) }
            val relatedCards = mutableListOf<Card>()
            val collectionRepo = CollectionRepository()

            // Fill up to 16 cards: artists first, then series, group and finally general recommendations
            if (!card.artists.isNullOrEmpty()) {
                // Two artists at eight cards each can fill all 16 slots on their own, e.g. 8 + 8 =
                // 16 triggers the break and every later source is skipped.
                val selectedArtists = card.artists.take(2)
                for (artist in selectedArtists) {
                    try {
                        val artistCards = collectionRepo.fetchCardsForArtist(artist.id, 0, 30)
                        val filteredCards = artistCards
                            .filterNot { it.id == card.id || relatedCards.any { added -> added.id == it.id } }
                            .shuffled()
                            .take(8)
                        relatedCards.addAll(filteredCards)
                    } catch (e: Exception) {
                        Log.e("CardDetailViewModel", "Failed to fetch cards for artist: ${artist.id}", e)
                    }
                    if (relatedCards.size >= 16) break
                }
            }

            if (relatedCards.size < 16) {
                try {
                    card.seriesId?.let { seriesId ->
                        val seriesCards = collectionRepo.fetchCardsForSeries(seriesId, 0, 40)
                        // Ids gathered so far are excluded so a card is not listed twice, and take
                        // keeps only the free slots, e.g. 13 gathered means at most 3 series
                        // cards.
                        val previouslyAdded = relatedCards.map { it.id }.toSet()
                        val filteredCards = seriesCards
                            .filterNot { it.id == card.id || it.id in previouslyAdded }
                            .shuffled()
                            .take(16 - relatedCards.size)
                        relatedCards.addAll(filteredCards)
                    }
                } catch (e: Exception) {
                    Log.e("CardDetailViewModel", "Failed to fetch cards for series: ${card.seriesId}", e)
                }
            }

            if (relatedCards.size < 16) {
                // Reads series or group info that must already be in the view model state; if
                // neither was loaded before this runs, the group source is skipped.
                val groupId = viewModel.mutableState.value.seriesInfo?.groupId ?: viewModel.mutableState.value.groupInfo?.id
                if (groupId != null) {
                    try {
                        val groupCards = collectionRepo.fetchCardsForGroup(groupId, 0, 50)
                        val previouslyAdded = relatedCards.map { it.id }.toSet()
                        val filteredCards = groupCards
                            .filterNot { it.id == card.id || it.id in previouslyAdded }
                            .shuffled()
                            .take(16 - relatedCards.size)
                        relatedCards.addAll(filteredCards)
                    } catch (e: Exception) {
                        Log.e("CardDetailViewModel", "Failed to fetch cards for group: $groupId", e)
                    }
                }
            }

            if (relatedCards.size < 16) {
                try {
                    val additionalCards = collectionRepo.fetchRecommendedCardsForCard(card, 20)
                    val previouslyAdded = relatedCards.map { it.id }.toSet()
                    val filteredCards = additionalCards
                        .filterNot { it.id == card.id || it.id in previouslyAdded || it.type != card.type }
                        .shuffled()
                        .take(16 - relatedCards.size)
                    relatedCards.addAll(filteredCards)
                } catch (e: Exception) {
                    Log.e("CardDetailViewModel", "Failed to fetch additional cards", e)
                }
            }

            viewModel.mutableState.update {
                // The stages never add more than 16 in total, so take(16) only caps; the loading
                // flag is cleared in the same update as the list.
                it.copy(recommendedCards = relatedCards.take(16), isLoadingRecommendations = false)
            }
        } catch (e: Exception) {
            Log.e("CardDetailViewModel", "Error loading recommendations", e)
            // A failure outside the per-source catches discards any partial results and shows an
            // empty list.
            viewModel.mutableState.update {
                it.copy(recommendedCards = emptyList(), isLoadingRecommendations = false)
            }
        }
    }
}
