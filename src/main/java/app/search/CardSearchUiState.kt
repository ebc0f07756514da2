/*
 * Read-only card search screen state: result lists, recent searches, paging offset, loading and
 * more-results flags, and an error.
 */
package app.search

data class CardSearchUiState(
    val searchResults: List<Any>,
    val searchResultGroups: List<Any>,
    val searchResultSeries: List<Any>,
    val recentSearches: List<Any>,
    val isSearching: Boolean,
    val hasMore: Boolean,
    val currentOffset: Int,
    val errorMessage: String?,
)
