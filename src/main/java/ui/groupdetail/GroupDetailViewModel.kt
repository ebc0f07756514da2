/*
 * Holds the group detail screen's state in one StateFlow and fills it from CollectionRepository.
 * Construction triggers loadGroupData, which fetches the group, its series and its artists, then
 * the first page of cards. loadMoreCards and the two filter toggles all go through the private
 * loadCards. Paging is driven by currentPage in the state: a reset sets it to zero, a next-page
 * load increments it before fetching, and the offset is derived from it. All work runs in
 * viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package ui.groupdetail

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.repository.CollectionRepository
import com.zalrivel.zalrivel.data.repository.fetchArtistsForGroup
import com.zalrivel.zalrivel.data.repository.fetchSeriesForGroup
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class GroupDetailViewModel(private val groupId: String) : ViewModel() {

    private val repository = CollectionRepository()
    // Runs card loads one at a time, so each load reads the state left by the one before it.
    private val cardsMutex = Mutex()
    /**
     * Every change goes through update on this flow, while observers outside see only the
     * read-only uiStateFlow.
     */
    private val uiState = MutableStateFlow(GroupDetailUiState())
    val uiStateFlow = uiState.asStateFlow()

    companion object {
        // Serves both as the fetch limit and as the page stride for offsets, so changing it moves
        // page boundaries: page 2 starts at offset 24.
        private const val pageSize = 12
    }

    init {
        Log.d("GroupDetailViewModel", "GroupDetailViewModel initialized with groupId: $groupId")
        loadGroupData()
    }

    fun loadGroupData() {
        // hasLoadedInitially is set only after the group, series and artist fetches all succeed,
        // so a call after an error retries. The check is made before launching the coroutine.
        if (uiState.value.hasLoadedInitially) {
            Log.d("GroupDetailViewModel", "Group data already loaded")
            return
        }

        viewModelScope.launch {
            Log.d("GroupDetailViewModel", "Starting to load group data for: $groupId")
            println("GroupDetailViewModel: Loading data for group ID: $groupId")
            uiState.update { it.copy(isLoading = true, error = null) }

            try {
                Log.d("GroupDetailViewModel", "Fetching group by ID: $groupId")
                // The three fetches run one after another. A throw from any of them skips the rest
                // and goes to the catch, so no partial results are applied.
                val group = repository.fetchGroupById(groupId)
                Log.d("GroupDetailViewModel", "Loaded group: ${group?.name}, avatarUrl: ${group?.avatarUrl}")
                println("GroupDetailViewModel: Fetched group: ${group?.name ?: "NULL"}")
                val series = repository.fetchSeriesForGroup(groupId)
                val artists = repository.fetchArtistsForGroup(groupId)

                // isLoading turns false here, before any cards are fetched, so this flag does not
                // cover card loading.
                uiState.update {
                    it.copy(
                        group = group,
                        series = series,
                        artists = artists,
                        isLoading = false,
                        hasLoadedInitially = true
                    )
                }

                Log.d("GroupDetailViewModel", "Loaded ${series.size} series and ${artists.size} artists")

                // With no series, card loading is skipped entirely and paging is closed with
                // hasMoreCards = false.
                if (series.isEmpty()) {
                    Log.d("GroupDetailViewModel", "No series found for group")
                    uiState.update { it.copy(cards = emptyList(), hasMoreCards = false) }
                    return@launch
                }

                loadCards(reset = true)

            } catch (e: Exception) {
                Log.e("GroupDetailViewModel", "Error loading group data", e)
                // The error text is a fixed prefix followed by the exception's localized message,
                // which may be null.
                uiState.update {
                    it.copy(
                        isLoading = false,
                        error = "載入失敗：${e.localizedMessage}"
                    )
                }
            }
        }
    }

    // Load next page of cards
    fun loadMoreCards() {
        // This snapshot is read only for the log line, because loadCards advances currentPage
        // itself.
        val state = uiState.value
        viewModelScope.launch {
            Log.d("GroupDetailViewModel", "Loading more cards, page: ${state.currentPage + 1}")
            loadCards(reset = false)
        }
    }

    // Toggle artist filter
    fun toggleArtistFilter(artistId: String) {
        viewModelScope.launch {
            // Toggling adds or removes the id, so two calls with the same id restore the original
            // selection. The page and hasMoreCards are reset so that the reload starts from offset
            // zero.
            uiState.update { state ->
                val newSelectedArtistIds = if (artistId in state.selectedArtistIds) {
                    state.selectedArtistIds - artistId
                } else {
                    state.selectedArtistIds + artistId
                }
                state.copy(
                    selectedArtistIds = newSelectedArtistIds,
                    currentPage = 0,
                    hasMoreCards = true,
                    isApplyingFilters = true
                )
            }
            loadCards(reset = true)
            // loadCards catches its own exceptions, so this clear runs after both success and
            // failure.
            uiState.update { it.copy(isApplyingFilters = false) }
        }
    }

    // Toggle card type filter
    fun toggleTypeFilter(type: String) {
        viewModelScope.launch {
            // These are the same toggle-and-reset steps as the artist filter, applied to card
            // types.
            uiState.update { state ->
                val newSelectedCardTypes = if (type in state.selectedCardTypes) {
                    state.selectedCardTypes - type
                } else {
                    state.selectedCardTypes + type
                }
                state.copy(
                    selectedCardTypes = newSelectedCardTypes,
                    currentPage = 0,
                    hasMoreCards = true,
                    isApplyingFilters = true
                )
            }
            loadCards(reset = true)
            uiState.update { it.copy(isApplyingFilters = false) }
        }
    }

    // Load cards with filters applied
    private suspend fun loadCards(reset: Boolean) = cardsMutex.withLock {
        if (reset) {
            // A reset empties the list and sets page 0. The other branch increments the page
            // before fetching: page 1 becomes 2, which gives offset 24.
            uiState.update { it.copy(cards = emptyList(), currentPage = 0) }
        } else {
            uiState.update { it.copy(isLoadingMoreCards = true, currentPage = it.currentPage + 1) }
        }

        val state = uiState.value
        val offset = state.currentPage * pageSize
        // Empty selections are passed as null instead of as empty lists.
        val typeFilter = if (state.selectedCardTypes.isEmpty()) null else state.selectedCardTypes.toList()
        val artistFilter = if (state.selectedArtistIds.isEmpty()) null else state.selectedArtistIds.toList()

        Log.d("GroupDetailViewModel", "Fetching cards - offset: $offset, limit: $pageSize, types: ${typeFilter?.joinToString()}, artists: ${artistFilter?.size ?: 0}")

        try {
            // Fetch cards with server-side filtering
            val cards = repository.fetchCardsForGroup(
                groupId = groupId,
                offset = offset,
                limit = pageSize,
                cardTypeFilter = typeFilter,
                artistIds = artistFilter
            )

            Log.d("GroupDetailViewModel", "Fetched ${cards.size} cards with server-side filtering")

            // A full page of 12 cards keeps hasMoreCards true, while a short page such as 7 cards
            // marks the end. A reset replaces the list, and otherwise the new cards are appended.
            uiState.update {
                it.copy(
                    cards = if (reset) cards else it.cards + cards,
                    isLoadingMoreCards = false,
                    hasMoreCards = cards.size == pageSize
                )
            }
        } catch (e: Exception) {
            Log.e("GroupDetailViewModel", "Error loading cards page", e)
            // On failure, paging stops with hasMoreCards = false, and currentPage keeps the value
            // it was given before the fetch.
            uiState.update {
                it.copy(
                    isLoadingMoreCards = false,
                    hasMoreCards = false
                )
            }
        }
    }
}
