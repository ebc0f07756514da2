/*
 * Holds one immutable snapshot of the series detail screen: the series, the loaded cards,
 * recommendations, separate loading flags, an error message, paging position, and the selected
 * artist and card-type filters.
 */
package app.seriesdetail

import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.CardArtist
import com.zalrivel.zalrivel.domain.model.Series

data class SeriesDetailUiState(
    val series: Series?,
    val cards: List<Card>,
    val recommendedSeries: List<Series>,
    val isLoading: Boolean,
    val isLoadingMoreCards: Boolean,
    val isLoadingRecommendations: Boolean,
    val isApplyingFilters: Boolean,
    val errorMessage: String?,
    val currentCardPage: Int,
    val hasMoreCards: Boolean,
    val selectedArtistIds: Set<String>,
    val selectedCardTypes: Set<String>
) {
    companion object {
        val cardTypeOptions: List<String>
            get() = listOf(
                "專輯卡", "幸運卡", "特典卡", "簽售卡", "打歌卡", "周邊卡", "簽名卡",
                "會員禮", "入場卡", "滿額卡", "抽選卡", "隨機卡", "代言卡",
                "年曆卡", "場限卡", "雜誌卡", "電影卡", "光碟卡", "未公開", "其他"
            )
    }

    /**
     * Rebuilt on each read. Artists are keyed by id, so one shared by several cards appears once
     * (the last copy seen wins). Cards with null artists add nothing, and the result is sorted by
     * ArtistNameComparator.
     */
    val uniqueArtists: List<CardArtist>
        get() {
            val map = kotlin.collections.mutableMapOf<String, CardArtist>()
            cards.forEach { card ->
                card.artists?.forEach { artist ->
                    map[artist.id] = artist
                }
            }
            return map.values.sortedWith(ArtistNameComparator())
        }
}
