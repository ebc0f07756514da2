/*
 * Swaps only the recommended cards for a new sample of twelve and leaves groups, series and
 * artists untouched. The fetch is bracketed by the isRefreshingRecommendations flag.
 */
package app.ui.collection

import android.util.Log
import kotlinx.coroutines.flow.update

/**
 * 刷新推薦卡片（隨機換一批）
 */
suspend fun ProfileState.refreshRecommendations() {
    Log.d("CollectionViewModel", "Refreshing recommendations with new random cards")
    _state.update { it.copy(isRefreshingRecommendations = true) }
    try {
        val newCards = repository.fetchRandomCardSample(12)
        _state.update { 
            it.copy(
                recommendedCards = newCards,
                isRefreshingRecommendations = false
            ) 
        }
        Log.d("CollectionViewModel", "Refreshed recommendations with ${newCards.size} new cards")
    } catch (e: Exception) {
        Log.e("CollectionViewModel", "Error refreshing recommendations", e)
        // On failure the old cards stay and no error message is set; only the flag is cleared.
        _state.update { it.copy(isRefreshingRecommendations = false) }
    }
}
