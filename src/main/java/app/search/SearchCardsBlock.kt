/*
 * Suspend block that asks the repository for 20 cards matching the query, starting at the state's
 * current offset, and returns the untyped result.
 */
package app.search

import kotlinx.coroutines.CoroutineScope

final class SearchCardsBlock(
    private val update: CalendarMessageUpdate,
    private val query: String,
    private val state: CardSearchUiState,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return update.collectionRepository.searchCards(query, state.currentOffset, 20)
    }
}
