/*
 * Holds one search screen's query text, loading flag, full item list, results and optional error.
 */
package app.ui.components

data class EventActivitySearchState(
    val searchText: String,
    val isLoading: Boolean,
    val allItems: List<Any>,
    val searchResults: List<Any>,
    val errorMessage: kotlin.String?
)
