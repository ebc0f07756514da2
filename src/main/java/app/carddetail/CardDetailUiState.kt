/*
 * Holds, as one immutable value, everything the card detail screen shows: the card, loading and
 * error flags, wishlist and collection membership, recommendations, price, statistics, group and
 * series info, and one-off toast and back-navigation signals.
 */
package app.carddetail

import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.ui.card.detail.CardStatistics
import com.zalrivel.zalrivel.ui.card.detail.PriceInfo

/**
 * With every default taken, the state reads as loading, with no card, no error, and both
 * membership flags false; updates are expected to come through copy(), so each change yields a new
 * snapshot.
 */
data class CardDetailUiState(
    val card: Card? = null,
    val isLoading: Boolean = true,
    val errorMessage: String? = null,
    val isInWishlist: Boolean = false,
    val isInCollection: Boolean = false,
    val recommendedCards: List<Card> = emptyList(),
    val isLoadingRecommendations: Boolean = false,
    val priceInfo: PriceInfo? = null,
    val statistics: CardStatistics? = null,
    val isCurrentUserUploader: Boolean = false,
    val toastMessage: String? = null,
    val shouldNavigateBack: Boolean = false,
    val groupInfo: app.carddetail.GroupInfo? = null,
    val seriesInfo: app.carddetail.SeriesInfo? = null
)
