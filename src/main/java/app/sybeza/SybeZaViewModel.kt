/*
 * Holds GIF search state in a StateFlow and fills it from the Tenor service, twenty results per
 * page. A non-empty query replaces the list through a debounced, cancellable job, while an empty
 * one loads trending GIFs instead. Both paths reset currentPage to zero and set it to pageSize
 * after success; that value is the offset the next page load continues from.
 */
package app.sybeza

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.service.TenorService
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SybeZaViewModel : ViewModel() {

    internal val tenorService = TenorService()

    internal val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private var searchJob: Job? = null
    internal var loadMoreJob: Job? = null
    /**
     * Offset for the next page request, advanced by pageSize per loaded page, so after the first
     * load it is 20.
     */
    internal var currentPage = 0
    internal val pageSize = 20

    suspend fun launchSearchLambda() {
        searchJob?.cancel()
        val query = _uiState.value.searchText.trim()

        if (query.isEmpty()) {
            loadTrendingGifs()
            return
        }

        searchJob = viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            currentPage = 0
            // Waits 500 ms, so rapid typing cancels the previous job before any request is sent.
            delay(500)
            try {
                val results = tenorService.searchGifs(query, limit = pageSize)
                _uiState.update { 
                    it.copy(gifs = results, isLoading = false, canLoadMore = results.size >= pageSize)
                }
                currentPage = pageSize
            } catch (e: Exception) {
                // A cancelled job's failure leaves the state alone, since a newer search now owns
                // it.
                if (isActive) {
                    _uiState.update { 
                        it.copy(gifs = emptyList(), isLoading = false, errorMessage = "搜尋失敗", canLoadMore = false)
                    }
                }
            }
        }
    }

    suspend fun loadTrendingGifs() {
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        currentPage = 0
        try {
            val trending = tenorService.getTrendingGifs(limit = pageSize)
            _uiState.update { 
                it.copy(gifs = trending, isLoading = false, canLoadMore = trending.size >= pageSize)
            }
            currentPage = pageSize
        } catch (e: Exception) {
            _uiState.update { 
                it.copy(gifs = emptyList(), isLoading = false, errorMessage = "載入失敗", canLoadMore = false)
            }
        }
    }

}
