package app.ui.collection

/**
 * Collection 螢幕的 UI 狀態
 */
data class CollectionUiState(
    val groups: List<CollectionItem> = emptyList(),
    val series: List<CollectionItem> = emptyList(),
    val artists: List<ArtistItem> = emptyList(),
    val recommendedCards: List<RecommendedCardItem> = emptyList(),
    val isLoading: Boolean = true,
    val errorMessage: String? = null,
    val hasLoadedInitialData: Boolean = false,
    val isRefreshing: Boolean = false,
    val isRefreshingRecommendations: Boolean = false
)
