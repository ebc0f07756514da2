/*
 * Immutable snapshot of the group detail screen: the group with its series, artists and paged
 * cards, loading and error flags, and the artist and card-type filter selections.
 */
package ui.groupdetail

import com.zalrivel.zalrivel.domain.model.Artist
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.Group
import com.zalrivel.zalrivel.domain.model.Series

/**
 * Defaults describe the state before anything loads: no group, empty lists, page 0 and
 * hasMoreCards true.
 */
data class GroupDetailUiState(
    val group: Group? = null,
    val series: List<Series> = emptyList(),
    val artists: List<Artist> = emptyList(),
    val cards: List<Card> = emptyList(),
    val isLoading: Boolean = false,
    val isLoadingMoreCards: Boolean = false,
    val isApplyingFilters: Boolean = false, // cuando se están aplicando filtros
    val error: String? = null,
    val hasLoadedInitially: Boolean = false,
    val hasMoreCards: Boolean = true,
    val currentPage: Int = 0,
    val selectedArtistIds: Set<String> = emptySet(),
    val selectedCardTypes: Set<String> = emptySet(),
    val availableCardTypes: List<String> = emptyList()
)
