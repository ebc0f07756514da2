/*
 * Immutable screen state for the GIF search, which the view model replaces through copy on each
 * change.
 */
package app.sybeza

import com.zalrivel.zalrivel.data.model.TenorGif

data class UiState(
    val searchText: String = "",
    val gifs: List<TenorGif> = emptyList(),
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val isSelecting: Boolean = false,
    val canLoadMore: Boolean = true,
    val errorMessage: String? = null
)
