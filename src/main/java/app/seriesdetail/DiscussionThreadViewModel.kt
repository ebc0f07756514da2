/*
 * Keeps the detail-screen state for one series id in a single MutableStateFlow. On creation it
 * fetches the series, then the first page of cards. When cards run out it falls back to related
 * series. The filter-toggle extensions in this package write new filters into that flow before
 * calling loadCards, which reads the filters once at its start.
 */
package app.seriesdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.repository.CollectionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DiscussionThreadViewModel(internal val seriesId: String) : ViewModel() {
    internal val repository = CollectionRepository()
    /**
     * Internal so the filter extensions can compareAndSet it. It starts with isLoading and
     * hasMoreCards true, so the first load shows as in progress.
     */
    internal val state = MutableStateFlow(
        SeriesDetailUiState(
            series = null,
            cards = emptyList(),
            recommendedSeries = emptyList(),
            isLoading = true,
            isLoadingMoreCards = false,
            isLoadingRecommendations = false,
            isApplyingFilters = false,
            errorMessage = null,
            currentCardPage = 0,
            hasMoreCards = true,
            selectedArtistIds = emptySet(),
            selectedCardTypes = emptySet()
        )
    )
    val uiState: StateFlow<SeriesDetailUiState> = state.asStateFlow()

    /**
     * Cards per request. Also the threshold for hasMoreCards: any page shorter than 12 ends
     * paging.
     */
    private val pageSize = 12

    /** Bumped by every reset load; a result from an older generation is dropped. */
    private var cardRequestGeneration = 0

    init {
        viewModelScope.launch {
            state.update { it.copy(isLoading = true, errorMessage = null) }
            try {
                val series = repository.fetchSeriesById(seriesId)
                state.update { it.copy(series = series) }
                // Runs inline, so the empty-card check below sees the state after the first page
                // has arrived.
                loadCards(reset = true)
                val currentState = state.value
                if (currentState.cards.isEmpty() && !currentState.isLoadingRecommendations) {
                    viewModelScope.launch {
                        fetchRelatedSeriesContinuation(this@DiscussionThreadViewModel)
                    }
                }
            } catch (e: Exception) {
                // Only fetchSeriesById failures reach here, because loadCards catches its own
                // exceptions.
                state.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = "無法載入系列資料"
                    )
                }
            }
        }
    }

    internal suspend fun loadCards(reset: Boolean) {
        // This snapshot is taken before the loading flags are set. Filters and page number are
        // read from it, and the reset update never changes filters.
        val currentState = state.value
        if (reset) cardRequestGeneration++
        val generation = cardRequestGeneration
        if (reset) {
            state.update { it.copy(isLoading = true, cards = emptyList(), currentCardPage = 0) }
        } else {
            state.update { it.copy(isLoadingMoreCards = true) }
        }
        try {
            // An empty selection is sent as null, not as an empty list.
            val genre = currentState.selectedCardTypes.takeIf { it.isNotEmpty() }?.toList()
            val artists = currentState.selectedArtistIds.takeIf { it.isNotEmpty() }?.toList()
            // Example: after two pages currentCardPage is 2, so the offset is 24.
            val offset = if (reset) 0 else currentState.currentCardPage * pageSize
            val newCards = repository.fetchCardsForSeries(
                seriesId,
                offset,
                pageSize,
                genre,
                artists
            )
            if (generation != cardRequestGeneration) return
            state.update {
                val updatedCards = if (reset) newCards else (it.cards + newCards)
                it.copy(
                    cards = updatedCards,
                    currentCardPage = if (reset) 1 else (it.currentCardPage + 1),
                    hasMoreCards = newCards.size == pageSize,
                    isLoading = false,
                    isLoadingMoreCards = false,
                    errorMessage = null
                )
            }
            val updatedState = state.value
            // Fall back to related series when there are no further cards to show
            if ((updatedState.cards.isEmpty() || !updatedState.hasMoreCards) &&
                !updatedState.isLoadingRecommendations &&
                updatedState.recommendedSeries.isEmpty()
            ) {
                // Launched in its own coroutine so loadCards returns without waiting for related
                // series.
                viewModelScope.launch {
                    fetchRelatedSeriesContinuation(this@DiscussionThreadViewModel)
                }
            }
        } catch (e: Exception) {
            if (generation != cardRequestGeneration) return
            state.update {
                it.copy(
                    isLoading = false,
                    isLoadingMoreCards = false,
                    hasMoreCards = false,
                    errorMessage = if (reset) "無法載入小卡資料" else null
                )
            }
        }
    }
}
