/*
 * Holds one immutable snapshot of the artist detail screen: the artist, its paged cards and other
 * artists, separate loading flags, an error message, and the chosen card-type filter.
 */
package ui.artistdetail

data class ArtistDetailUiState(
    val artist: com.zalrivel.zalrivel.domain.model.Artist? = null,
    val cards: List<com.zalrivel.zalrivel.domain.model.Card> = emptyList(),
    val relatedArtists: List<com.zalrivel.zalrivel.domain.model.Artist> = emptyList(),
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val isLoadingRelated: Boolean = false,
    val isApplyingFilters: Boolean = false,
    val error: String? = null,
    val currentCardPage: Int = 0,
    val hasMoreCards: Boolean = false,
    val selectedCardTypes: Set<String> = defaultCardTypes().toSet()
) {
    companion object {
        /**
         * A new list is built on each call. The default selectedCardTypes turns all twenty entries
         * into a Set.
         */
        fun defaultCardTypes(): List<String> = listOf(
            "專輯卡", "幸運卡", "特典卡", "簽售卡", "打歌卡", "周邊卡",
            "簽名卡", "會員禮", "入場卡", "滿額卡", "抽選卡",
            "隨機卡", "代言卡", "年曆卡", "場限卡", "雜誌卡",
            "電影卡", "光碟卡", "未公開", "其他"
        )
    }
}
