package app.search

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Runs one search pass against the view model's state, either starting a fresh search or appending
 * the next page to the current results.
 */
class CardSearchCoroutine(
    private val reset: Boolean,
    private val viewModel: TagViewModel,
    private val query: String
) {
    suspend fun invoke(scope: CoroutineScope) {
        try {
            // A reset clears all three result lists and sets the offset back to 0 before anything
            // is fetched, so old results are never mixed with the new query.
            if (reset) {
                viewModel.state.update { it.copy(searchResults = emptyList(), searchResultGroups = emptyList(), searchResultSeries = emptyList(), isSearching = true, hasMore = true, currentOffset = 0, errorMessage = null) }
            } else {
                viewModel.state.update { it.copy(isSearching = true) }
            }
            
            // The snapshot is taken after the reset, so a fresh search reads offset 0 and a paging
            // call reads the offset left by the previous page.
            val currentState = viewModel.state.value
            
            if (reset) {
                // A new search loads cards, series and groups in parallel
                val cardsDeferred = scope.async(
                    block = SearchCardsBlock(
                        viewModel = viewModel,
                        query = query,
                        currentState = currentState
                    )
                )
                val seriesDeferred = scope.async(
                    block = { viewModel.repository.searchSeries(query, limit = 10) }
                )
                val groupsDeferred = scope.async(
                    block = { viewModel.repository.searchGroups(query, limit = 10) }
                )
                // Any exception from these awaits falls through to the general catch below, which
                // sets an error message.
                val cardResult = cardsDeferred.await()
                val searchResultSeries = seriesDeferred.await()
                val searchResultGroups = groupsDeferred.await()
                // The next page starts after the cards already shown: 20 cards returned gives
                // currentOffset 20.
                viewModel.state.update { currentState -> currentState.copy(searchResults = cardResult.cards, searchResultGroups = searchResultGroups, searchResultSeries = searchResultSeries, isSearching = false, hasMore = cardResult.hasMore, currentOffset = cardResult.cards.size) }
                // With nothing found, the state is already final, so the follow-up block is
                // skipped.
                if (cardResult.cards.isEmpty() && searchResultSeries.isEmpty() && searchResultGroups.isEmpty()) {
                    return
                }
                // The follow-up block runs on the view model's dispatcher only after the results
                // have been published.
                withContext(
                    viewModel.dispatcher,
                    ComposableSlotCache(
                        viewModel = viewModel,
                        query = query
                    )
                )
            } else {
                val searchResult = viewModel.repository.searchCards(
                    keyword = query,
                    offset = currentState.currentOffset,
                    limit = 20
                )
                // Appends to the latest state and advances the offset by the page size: offset 20
                // plus 20 new cards gives 40.
                viewModel.state.update { currentState -> currentState.copy(searchResults = currentState.searchResults + searchResult.cards, isSearching = false, hasMore = searchResult.hasMore, currentOffset = currentState.currentOffset + searchResult.cards.size) }
            }
        } catch (e: CancellationException) {
            // Rethrown so a cancelled search is not logged and reported as a failure.
            throw e
        } catch (e: Exception) {
            Log.e("CardSearchViewModel", "Search error", e)
            viewModel.state.update { it.copy(isSearching = false, errorMessage = "搜尋失敗: ${e.message}") }
        }
    }
}
