package app.sybeza

import kotlinx.coroutines.flow.update

/**
 * Appends the next page from offset currentPage; an empty trimmed query pages trending instead of
 * search.
 */
internal suspend fun SybeZaViewModel.launchLoad() {
    _uiState.update { it.copy(isLoadingMore = true) }
    try {
        val query = _uiState.value.searchText.trim()
        val page = currentPage

        val newGifs = if (query.isEmpty()) {
            tenorService.getTrendingGifs(limit = pageSize, offset = page)
        } else {
            tenorService.searchGifs(query, limit = pageSize, offset = page)
        }

        // Results of a cancelled load, or of a query that is no longer the current one, are discarded
        if (!loadMoreJob?.isCancelled!! && _uiState.value.searchText.trim() == query) {
            // Items whose id is already shown are dropped, so overlapping pages add no duplicates.
            val existingIds = _uiState.value.gifs.map { it.id }.toSet()
            val filteredNewGifs = newGifs.filter { it.id !in existingIds }

            _uiState.update { ui ->
                ui.copy(
                    gifs = ui.gifs + filteredNewGifs,
                    isLoadingMore = false,
                    canLoadMore = newGifs.size >= pageSize
                )
            }
            // currentPage is an item offset: 0, then 20, then 40 with pageSize 20.
            currentPage += pageSize
        } else if (!loadMoreJob?.isCancelled!!) {
            // The query changed meanwhile: only the footer's loading ends, the new search fills the list
            _uiState.update { it.copy(isLoadingMore = false) }
        }
    } catch (e: Exception) {
        if (!loadMoreJob?.isCancelled!!) {
            _uiState.update { it.copy(isLoadingMore = false, canLoadMore = false) }
        }
    }
}
