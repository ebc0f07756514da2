/*
 * Renders the filter row of a lazy list. It reads artists and the current artist and card-type
 * selections from the shared UI state. These go to SectionHorizontal with a fixed list of
 * card-type labels and the view model's toggle handlers, so chip taps change the state that feeds
 * this item back.
 */
package ui.groupdetail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class FilterChipsItem(
    val viewModel: GroupDetailViewModel,
    val uiState: State<GroupDetailUiState>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val artists = uiState.value.artists
        val cardTypes = uiState.value.cards
        // These Chinese card-type labels, not the artist data, are what this code passes as
        // artistFilterOptions. The list is rebuilt on every recomposition in the order written
        // here.
        val artistFilterOptions = listOf(
            "專輯卡",
            "幸運卡",
            "特典卡",
            "簽售卡",
            "打歌卡",
            "周邊卡",
            "簽名卡",
            "會員禮",
            "入場卡",
            "滿額卡",
            "抽選卡",
            "隨機卡",
            "代言卡",
            "年曆卡",
            "場限卡",
            "雜誌卡",
            "電影卡",
            "光碟卡",
            "未公開",
            "其他"
        )
        val selectedArtists = uiState.value.selectedArtistIds
        val selectedTypes = uiState.value.selectedCardTypes
        // The remember keyed on viewModel keeps one bound function reference across
        // recompositions, so SectionHorizontal gets a stable callback. A different view model
        // instance produces a new reference.
        val onArtistToggle = remember(viewModel) { viewModel::toggleArtistFilter }
        val onCardTypeToggle = remember(viewModel) { viewModel::toggleCardTypeFilter }
        SectionHorizontal(
            artists = artists,
            artistFilterOptions = artistFilterOptions,
            selectedArtists = selectedArtists,
            selectedTypes = selectedTypes,
            onArtistToggle = onArtistToggle,
            onCardTypeToggle = onCardTypeToggle,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
        )
    }
}
