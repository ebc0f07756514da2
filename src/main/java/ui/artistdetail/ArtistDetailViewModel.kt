/*
 * Keeps the artist screen's state in one StateFlow and fills its card list page by page from
 * CollectionRepository. loadCards either restarts at the first page or appends the next one,
 * filtered by the selected card types. Once no further page is expected, it launches a single
 * fetch of up to eight related artists. _uiState is internal so package extensions can update it,
 * while observers read uiState.
 */
package ui.artistdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.repository.CollectionRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ArtistDetailViewModel(internal val artistId: String) : ViewModel() {
    
    internal val repository = CollectionRepository()
    
    internal val _uiState = MutableStateFlow(
        ArtistDetailUiState(
            artist = null,
            cards = emptyList(),
            relatedArtists = emptyList(),
            isLoading = true,
            isLoadingMore = false,
            isLoadingRelated = false,
            isApplyingFilters = false,
            error = null,
            currentCardPage = 0,
            hasMoreCards = true,
            selectedCardTypes = emptySet()
        )
    )
    val uiState: StateFlow<ArtistDetailUiState> = _uiState.asStateFlow()
    
    /**
     * Also the end-of-list test: a page with fewer than 12 cards sets hasMoreCards to false.
     */
    private val pageSize = 12
    
    init {
        loadArtistInfo()
    }

    fun loadArtistInfo() {
        viewModelScope.launch { loadArtist() }
    }

    internal suspend fun loadCards(reset: Boolean) {
        // Offset and filter come from this snapshot, taken before the loading flags change.
        val state = _uiState.value
        if (reset) {
            _uiState.update { it.copy(cards = emptyList(), isLoading = true, currentCardPage = 0) }
        } else {
            _uiState.update { it.copy(isLoadingMore = true) }
        }
        try {
            // An empty selection means no type filter and is passed as null.
            val cardTypes = if (state.selectedCardTypes.isEmpty()) null else state.selectedCardTypes.toList()
            // Page count times page size: after two pages currentCardPage is 2, so the offset is
            // 24.
            val offset = if (reset) 0 else state.currentCardPage * pageSize
            val cards = repository.fetchCardsForArtist(artistId, offset, pageSize, cardTypes, null)
            // A reset replaces the list and sets the page to 1; otherwise the new cards are
            // appended and the count rises by one.
            _uiState.update {
                it.copy(
                    cards = if (reset) cards else it.cards + cards,
                    isLoading = false,
                    isLoadingMore = false,
                    error = null,
                    currentCardPage = if (reset) 1 else it.currentCardPage + 1,
                    hasMoreCards = cards.size == pageSize
                )
            }
            val current = _uiState.value
            // Related artists are fetched once there are no more cards to page through
            if (!(current.cards.isNotEmpty() && current.hasMoreCards) && !current.isLoadingRelated && current.relatedArtists.isEmpty()) {
                // Rechecks the flags inside the coroutine and sets isLoadingRelated before
                // fetching, so a second launch that runs later returns early. A failure only
                // clears the flag, which leaves the list empty so a later call can try again.
                viewModelScope.launch { loadRelatedArtists() }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The error message is set only for a reset load; any failure stops further paging.
            _uiState.update {
                it.copy(
                    isLoading = false,
                    isLoadingMore = false,
                    error = if (reset) "無法載入小卡資料" else null,
                    hasMoreCards = false
                )
            }
        }
    }

    internal suspend fun loadRelatedArtists() {
        val related = _uiState.value
        if (related.isLoadingRelated || related.relatedArtists.isNotEmpty()) return
        _uiState.update { it.copy(isLoadingRelated = true) }
        try {
            val artists = repository.fetchRelatedArtists(artistId, 8)
            _uiState.update { it.copy(relatedArtists = artists, isLoadingRelated = false) }
        } catch (e: Exception) {
            _uiState.update { it.copy(isLoadingRelated = false) }
        }
    }
}
