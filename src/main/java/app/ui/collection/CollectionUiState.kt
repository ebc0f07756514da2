package app.ui.collection

import com.zalrivel.zalrivel.domain.model.Artist
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.Group
import com.zalrivel.zalrivel.domain.model.Series

/**
 * Collection 螢幕的 UI 狀態
 */
data class CollectionUiState(
    val groups: List<Group> = emptyList(),
    val series: List<Series> = emptyList(),
    val artists: List<Artist> = emptyList(),
    val recommendedCards: List<Card> = emptyList(),
    val isLoading: Boolean = true,
    val errorMessage: String? = null,
    val hasLoadedInitialData: Boolean = false,
    val isRefreshing: Boolean = false,
    val isRefreshingRecommendations: Boolean = false
)
